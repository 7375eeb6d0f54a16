/*
 * Hosts two tabs in home_content, switched by the home_tabs radio group: checking a button calls
 * setIndexSelected, which hides each fragment and shows the chosen one in one transaction. Index 0
 * is the all-platform list and 1 the find page; any checked id but homePage maps to 1.
 */
package com.jalrotro.dsx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.fragment.AllPlatFormFragment;
import com.jalrotro.dsx.fragment.FindFragment;

public class HomeActivity extends FragmentActivity {

    public RadioGroup radioGroup;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tabs are made below, so saved fragments are not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        fragments = new Fragment[]{new AllPlatFormFragment(), FindFragment.newInstance(this)};
        radioGroup = findViewById(R.id.home_tabs);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setIndexSelected(checkedId == R.id.homePage ? 0 : 1, 0);
            }
        });
        // Comes after the listener is set so the check reaches it and shows tab 0; RadioGroup
        // skips the listener if homePage is already the checked id.
        radioGroup.check(R.id.homePage);
    }

    /**
     * Shows the tab at index; position is the grid entry that asked.
     */
    public void setIndexSelected(int index, int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        // Adding a fragment that is already added throws, so each is added only on its first
        // showing.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.home_content, fragments[index]);
        }
        // commitNow applies the change before returning, so the new tab is showing as soon as the
        // check completes.
        transaction.show(fragments[index]).commitNow();
    }
}
