/*
 * Paged list of live streams for one game id. It appends the game id to the live API URL, parses
 * each JSON entry into a GameLiveInfo, and binds the snapshot, rank label, camera icon, titles and
 * viewer count. Tapping an entry builds LiveEntryParams, adds the last login account's name and
 * encrypted password when the host activity reports a login, and passes them to
 * GameLiveLauncher.enterLiveRoom.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveList extends PullList {

    private int gameId;

    public LiveList(Context context, int gameId) {
        super(context);
        this.gameId = gameId;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.kw_live_list;
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.kw_live;
    }

    @Override
    protected final String getUrl() {
        // Example: gameId 7 gives gameLiveApi + "gameId=7&", to which PullList appends the page
        // parameter.
        return ApiUrls.gameLiveApi + "gameId=" + gameId + "&";
    }

    @Override
    protected final Object parseItem(JSONObject json) throws JSONException {
        // Each JSON key is stored in the field named here, and bindItemView and onItemTapped read
        // those same fields: snapshot from name, viewer count from version, the entry's game id
        // from status. Every key must be present, because a missing one throws JSONException and
        // that discards the whole page.
        GameLiveInfo info = new GameLiveInfo();
        info.packageUrl = json.getString("liveNick");
        info.sid = json.getLong("sid");
        info.subSid = json.getLong("subSid");
        info.name = json.getString("snapshot");
        info.status = json.getInt("gameId");
        info.gameId = json.getInt("liveUid");
        info.version = json.getInt("users");
        info.size = json.getLong("startTime");
        info.iconUrl = json.getString("liveName");
        info.description = json.getString("contentIntro");
        info.rank = json.getInt("recommendStatus");
        info.live = json.getBoolean("cameraOpen");
        return info;
    }

    @Override
    protected final void bindItemView(View convertView, Object data) {
        GameLiveInfo info = (GameLiveInfo) data;
        RecycleImageView imageView = (RecycleImageView) convertView.findViewById(R.id.image);
        TextView rankView = (TextView) convertView.findViewById(R.id.label);
        ImageView liveView = (ImageView) convertView.findViewById(R.id.camera);
        TextView titleView = (TextView) convertView.findViewById(R.id.name);
        TextView subView = (TextView) convertView.findViewById(R.id.description);
        TextView countView = (TextView) convertView.findViewById(R.id.looker_count);

        ImageLoader.getInstance().loadImage(info.name, imageView, ImageOptions.defaultOptions(), R.drawable.kw_icon_live_default,
                R.drawable.kw_icon_live_default);

        int rank = info.rank;
        // Ranks 1 to 9 pick a zero-based background level and label. Example: rank 3 sets level 2
        // and the third entry of live_rank_labels, so that array needs at least nine entries; 0,
        // negatives and 10 or more hide the label.
        if (rank > 0 && rank <= 9) {
            rank--;
            Drawable drawable = rankView.getBackground();
            drawable.setLevel(rank);
            rankView.setText(getResources().getStringArray(R.array.live_rank_labels)[rank]);
            rankView.setVisibility(View.VISIBLE);
        } else {
            rankView.setVisibility(View.GONE);
        }
        liveView.setVisibility(info.live ? View.VISIBLE : View.GONE);

        String description = info.description;
        // Without a description, the liveNick value titles the row and the liveName value sits
        // below it; with one, the description titles the row and liveNick moves below.
        if (TextUtils.isEmpty(description)) {
            titleView.setText(info.packageUrl);
            subView.setText(info.iconUrl);
        } else {
            titleView.setText(description);
            subView.setText(info.packageUrl);
        }
        countView.setText(getContext().getString(R.string.game_live_viewer_count, info.version));
    }

    @Override
    protected final void onItemTapped(Object data) {
        GameLiveInfo info = (GameLiveInfo) data;
        // The list's Context must be a BaseActivity, which holds for both activities shown here
        // that host a LiveList.
        BaseActivity activity = (BaseActivity) getContext();
        LiveEntryParams params = new LiveEntryParams(info.sid, info.subSid);
        params.gameId = info.status;
        params.snapshot = info.name;
        if (activity.isLogined()) {
            // 如果已经登录，传入账号信息
            AccountInfo latestAccount = CoreManager2.getAuthCore().getLastLoginAccount();
            // Without a stored account the params go out without credentials.
            if (latestAccount != null) {
                params.username = latestAccount.name;
                params.password = latestAccount.encryptedPassword;
            }
        }
        GameLiveLauncher.enterLiveRoom(activity, params);
    }
}
