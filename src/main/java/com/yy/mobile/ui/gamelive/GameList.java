/*
 * A pull-to-refresh list of games fetched from ApiUrls.gameLiveApi; each JSON item becomes a
 * GameInfo and its row shows the cover, name and live count. Tapping a game opens LiveListActivity
 * with the game's name and id as extras. Before PullList merges a loaded page, games whose id
 * already has its own tab in GameLiveActivity are removed, so this list holds only the other
 * games.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.YYApp;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.ArrayUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameList extends PullList {

    private static final DisplayMetrics metrics = new DisplayMetrics();
    private static final int itemWidth;
    private static final int itemHeight;

    static {
        WindowManager manager = (WindowManager) YYApp.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(metrics);
        itemWidth = metrics.widthPixels / 3;
        itemHeight = (itemWidth * 3 / 2);
    }

    public GameList(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.kw_game_list;
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.kw_game;
    }

    @Override
    protected final String getUrl() {
        return ApiUrls.gameLiveApi;
    }

    @Override
    protected final Object parseItem(JSONObject json) throws JSONException {
        GameInfo info = new GameInfo();
        info.gameId = json.getInt("gameId");
        info.gameName = json.getString("gameName");
        info.imgBigUrl = json.getString("imgBigUrl");
        info.liveCount = json.getString("liveCount");
        return info;
    }

    @Override
    protected final void bindItemView(View convertView, Object data) {
        GameInfo info = (GameInfo) data;
        RecycleImageView imageView = (RecycleImageView) convertView.findViewById(R.id.image);
        TextView titleView = (TextView) convertView.findViewById(R.id.name);
        TextView countView = (TextView) convertView.findViewById(R.id.live_count);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Every row's image gets the same fixed height, whatever image is loaded into it.
        lp.height = itemHeight;
        imageView.setLayoutParams(lp);
        // The default game icon is passed for both drawable arguments of loadImage.
        ImageLoader.getInstance().loadImage(info.imgBigUrl, imageView, ImageOptions.defaultOptions(), R.drawable.kw_icon_game_default,
                R.drawable.kw_icon_game_default);

        String gameName = info.gameName;
        // A null or empty name falls back to the game_name_unknown string.
        if (TextUtils.isEmpty(gameName)) {
            titleView.setText(R.string.game_name_unknown);
        } else {
            titleView.setText(gameName);
        }
        countView.setText(info.liveCount);
    }

    @Override
    public final void onItemTapped(Object data) {
        GameInfo info = (GameInfo) data;
        // 查看指定游戏下的视频列表
        Intent intent = new Intent(getContext(), LiveListActivity.class);
        // LiveListActivity reads these two extras for its title and for its list's game id.
        intent.putExtra("title", info.gameName);
        intent.putExtra("gameId", info.gameId);
        getContext().startActivity(intent);
    }

    @Override
    protected final void onDataLoaded(boolean success, List list, RefreshType refreshType) {
        // filter with game in tab
        if (!isListEmpty(list)) {
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                GameInfo info = (GameInfo) iterator.next();
                if (ArrayUtils.contains(GameLiveActivity.tabTypes, info.gameId)) {
                    iterator.remove();
                }
            }
        }
        super.onDataLoaded(success, list, refreshType);
    }
}
