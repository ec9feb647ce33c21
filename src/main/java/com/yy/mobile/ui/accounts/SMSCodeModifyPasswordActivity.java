/*
 * Hosts the password-change-by-SMS flow. On a fresh start it puts a ModifyPwdReqSMSCodeFragment in
 * the container and asks the account center core for a new process id. When re-created from saved
 * state that holds the id, it only reads the id back. Through IProcessIdentifiable, isSameOne lets
 * callers check whether the core's current process is the one this activity started.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.IProcessIdentifiable;
import com.garvato.core.CoreManager2;

public class SMSCodeModifyPasswordActivity extends BaseActivity
        implements IProcessIdentifiable {
    /**
     * key is an identifier of an frontend interaction process of activity-fragment cluster
     */
    private Long processId;
    private static final String KEY_PROCESS_ID = "processId";

    /**
     * controls the fragment switch
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_req_sms);
        fragmentManager = getSupportFragmentManager();
        // On re-creation the fragment manager brings back the fragments itself, so no new fragment
        // or process is made and the saved id is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PROCESS_ID)) {
            processId = savedInstanceState.getLong(KEY_PROCESS_ID);
            return;
        }
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.sms_container, new ModifyPwdReqSMSCodeFragment())
                .commit();
        // executePendingTransactions applies the replace right away instead of on a later pass of
        // the main loop.
        fragmentManager.executePendingTransactions();

        // 新建一个进程
        processId = CoreManager2.getAccountCenterCore().startNewProcess();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (processId != null) {
            outState.putLong(KEY_PROCESS_ID, processId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public long id() {
        return processId;
    }

    /**
     * Compares a given id with this activity's id; right after a fresh onCreate it returns true
     * for the core's current id.
     */
    @Override
    public boolean isSameOne(long id) {
        return id() == id;
    }
}
