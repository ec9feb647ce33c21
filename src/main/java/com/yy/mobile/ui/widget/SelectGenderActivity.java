/*
 * Builds a RadioGroup in code with two buttons, preselects the choice passed in, and finishes on
 * the first change with the new choice as the result.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Picks male or female. It opens with the current choice ("key_set_current_gender": 0 male,
 * 1 female) and returns result code 3 with "result_select_gender" (0 male, 1 female).
 */
public class SelectGenderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = new RadioGroup(this);
        String[] names = {"男", "女"};
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are the index plus 1. The +1 in check and the -1 in the listener cancel out:
            // female is index 1, id 2, and is returned as 1.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
        }
        // Checked before the listener is attached, so the preselection does not finish the page; a
        // missing extra defaults to 0, male.
        group.check(getIntent().getIntExtra("key_set_current_gender", 0) + 1);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                setResult(3, new Intent().putExtra("result_select_gender", checkedId - 1));
                finish();
            }
        });
        setContentView(group);
    }
}
