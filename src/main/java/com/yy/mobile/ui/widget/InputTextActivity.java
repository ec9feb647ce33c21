/*
 * Screen for editing a piece of text whose title, starting text, line count, length limit and mode
 * come from the launching Intent. The "SIGNATURE" mode checks length through a TextWatcher, other
 * modes use a character LengthFilter. ResultNewIntent, reached from the save button, returns the
 * trimmed text under "result_input_text" with a result code chosen by the mode, then finishes.
 */
package com.yy.mobile.ui.widget;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.utils.StringChecker;

public class InputTextActivity extends BaseActivity {
    /**
     * Mode from the "key_set_only_sign" extra; becomes null when the extra is absent, which
     * ResultNewIntent treats as a plain result with code 2.
     */
    private String inputType = "";
    EditText inputEdit;
    TextWatcher textWatcher = new InputTextWatcher(this);

    // ASCII characters count as half a unit, all others as one
    static long calculateLength(CharSequence text) {
        // Characters with codes 1 to 126 count 0.5 and every other char counts 1, then the sum is
        // rounded half up: "ab中" gives 0.5 + 0.5 + 1 = 2, "abc" gives 1.5 rounded to 2, and empty
        // text gives 0.
        double length = 0.0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch > '\0' && ch < '\u007f') {
                length += 0.5;
            } else {
                length += 1.0;
            }
        }
        return Math.round(length);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text);

        Intent intent = getIntent();
        String title = getString(R.string.str_default);
        boolean isSingShow=false;
        String Stext = "";
        int maxTextNum = 20;
        int lines = 100;
        // Each extra replaces its default; a missing title extra leaves title null rather than the
        // default string.
        if (intent != null) {
            title = intent.getStringExtra("key_set_title");
            inputType = intent.getStringExtra("key_set_only_sign");
            isSingShow = intent.getBooleanExtra("key_set_single_line",false);
            maxTextNum = intent.getIntExtra("key_set_max_text_num",20);
            lines = intent.getIntExtra("key_set_lines",100);
            // The starting text is taken only when the extra is non-empty, so Stext otherwise
            // stays the empty string.
            if(!StringChecker.isEmpty(intent.getStringExtra("key_set_text"))){
                Stext = intent.getStringExtra("key_set_text");
            }

        }
        //创建SubFragment
        SubManager.getInstance().creatSubFragment(this);
        SimpleTitleBar mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.simpleTitleBar);
        mSimpleTitleBar.setTitle(title);
        mSimpleTitleBar.setLeftButton(R.drawable.back, new TitleBarActionListener(this));

        View btnCommit = getLayoutInflater().inflate(R.layout.fragment_bind_phone_num_commit_layout, null);
        TextView saveTxt = (TextView) btnCommit.findViewById(R.id.simple_bind_phone_commit_txt);
        saveTxt.setText("保存");
        saveTxt.setOnClickListener(new SaveClickListener(this));
        mSimpleTitleBar.setRightView(btnCommit);

        inputEdit = (EditText) findViewById(R.id.input_text_edit);
        // In SIGNATURE mode maxTextNum is not applied here; limiting is left to the text watcher.
        if(inputType != null && inputType.equals("SIGNATURE")){
            inputEdit.addTextChangedListener(textWatcher);
        }else{
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextNum)});
        }
        inputEdit.setLines(lines);
        inputEdit.setSingleLine(isSingShow);
        inputEdit.setText(Stext);
        // Puts the cursor after the preset text.
        inputEdit.setSelection(inputEdit.length());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Result code by mode: SIGNATURE 4, NICKNAME 2, ADDREMARKS 5, null mode 2. Any other non-null
     * mode sets no result and leaves the activity open.
     */
    public void ResultNewIntent(){
        Logger2.info(this,"ly--ResultNewIntent="+inputType);
        if(inputType!=null){
            if(inputType.equals("SIGNATURE")){
                String inputTxt  = inputEdit.getText().toString().trim();
                Logger2.info(this,"zs-- ResultNewIntent " +inputTxt);
                Intent intent =new Intent();
                intent.putExtra("result_input_text",inputTxt);
                setResult(4,intent);
                finish();
            }else if(inputType.equals("NICKNAME")){
                String inputTxt = inputEdit.getText().toString().trim();
                // An empty trimmed nickname shows a toast and keeps the screen open instead of
                // returning.
                if(CollectionUtils.isEmpty(inputTxt)){
                    Toast.makeText(InputTextActivity.this,"昵称不能为空",Toast.LENGTH_LONG).show();
                }else{
                    Intent intent =new Intent();
                    intent.putExtra("result_input_text",inputTxt);
                    setResult(2,intent);
                    finish();
                }
            }else if(inputType.equals("ADDREMARKS")){
                String inputTxt = inputEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("result_input_text",inputTxt);
                setResult(5,intent);
                finish();
            }
        }else  {
            String inputTxt = inputEdit.getText().toString().trim();
            Intent intent =new Intent();
            intent.putExtra("result_input_text",inputTxt);
            setResult(2,intent);
            finish();
        }
    }

}
