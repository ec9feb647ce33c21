package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * Category click. The view tag must be an Integer. The tag is reported, the tab strip is
 * collapsed, and the tag is passed to changeMenuInner.
 */
final class CategoryItemClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    CategoryItemClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is not used; this only delegates to the private constructor.
     */
    CategoryItemClickListener(LivingFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void onClick(View view) {
        Logger2.e("TMILLER", "海度统计 首页分类各项点击次数统计:" + view.getTag());
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                "HomeCategoryItemClick", "" + view.getTag());
        fragment.tabStrip.expanded = false;
        fragment.categoryClicked = false;
        fragment.toggerStatus();
        fragment.changeMenuInner((Integer) view.getTag());
        Logger2.e("TabScrollMenu", "v.getId():" + view.getId());
    }
}
