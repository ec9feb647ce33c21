/*
 * Base fragment that gives each IUserClient callback an empty body. Subclasses override only the
 * user info, follow, edit or portrait events they handle.
 */
package com.yy.mobile.ui.profile.personal;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreError;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * A callback left unoverridden in a subclass is received and ignored here, whatever its success
 * flag or error.
 */
public class BaseUserFragment extends BaseFragment implements IUserClient {

    @Override
    public void onRequestBasicUserInfo(List<Long> reqUids, List<UserInfo> userInfos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestDetailUserInfo(long userId, UserInfo result, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestIsFollowingUser(long userId, boolean bFollowed, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestFollowers(long userId, List<UserInfo> infos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestFollowings(long userId, List<UserInfo> infos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestFollowUser(boolean isCanceled, int rescode, long uid) {

    }

    @Override
    public void onRequestEditUser(int rescode) {

    }

    /**
     * An upload result, including a non-null RequestError, has no effect unless a subclass
     * overrides this.
     */
    @Override
    public void onUploadPortrait(String portraitUrl, Map<String, String> imgInfo, RequestError error) {

    }
}
