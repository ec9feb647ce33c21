/*
 * Holds two child fragments in content_container and shows one of them based on owState: IS_OW
 * shows the anchor fragment and any other value the user fragment. Both children are created in
 * onCreateView, and onResume and setIsOw apply the state through showFragment and switchContent. A
 * switch hides the outgoing child and adds or shows the incoming one, so an added child stays
 * attached and afterwards only gets onHiddenChanged.
 */
package com.yy.mobile.ui.channel.artist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseFragment;

public class ArtistSignFragment extends BaseFragment
{
    private View rootView;
    private View contentContainer;
    private BaseFragment anchorFragment;
    private BaseFragment userFragment;
    private BaseFragment currentFragment;

    /**
     * Starts as NOT_OW, so the first resume shows the user fragment.
     */
    private int owState = NOT_OW;
    private static final int NOT_OW = 0;
    private static final int IS_OW = 1;

    public static ArtistSignFragment newInstance()
    {
        return new ArtistSignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_artist_sign, container, false);
        contentContainer = rootView.findViewById(R.id.content_container);

        anchorFragment = AnchorSignFragment.newInstance();
        userFragment = UserSignFragment.newInstance();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(owState == IS_OW)
        {
            showFragment(true);
        }else
        {
            showFragment(false);
        }
    }

    /**
     * true makes anchorFragment the target and false makes userFragment the target; the other
     * fragment is passed as the one to hide.
     */
    private void showFragment(boolean user){
        if(user == false)
            switchContent(anchorFragment,userFragment);
        else
            switchContent(userFragment,anchorFragment);
    }

    public void switchContent(BaseFragment from, BaseFragment to) {
        // currentFragment guards against repeats: an onResume with unchanged owState commits
        // nothing.
        if (currentFragment != to) {
            currentFragment = to;
            // fade_in is the entering animation and hold the exiting one.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, R.anim.hold);
            // Container child views are cleared before the first fragment is added.
            if (!to.isAdded()) {
                // 先判断是否被add过
                if (!from.isAdded()) {
                    ((ViewGroup)contentContainer).removeAllViews();
                }
                transaction.hide(from).add(R.id.content_container, to).show(to).commit();
                // 隐藏当前的fragment，add下一个到Activity中
            } else {
                // Already added: only visibility is flipped, with no new add.
                transaction.hide(from).show(to).commit();
                // 隐藏当前的fragment，显示下一个
            }
        }
    }

    public void setIsOw(int ow){
        // Stored so later resumes keep it. Example: 1 shows the anchor fragment; 0 or 2 shows the
        // user fragment.
        owState = ow;
        if(owState == IS_OW)
        {
            showFragment(true);
        }else
        {
            showFragment(false);
        }
    }



}
