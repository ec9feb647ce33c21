/*
 * Opens the detail screen for one rank row. It passes the adapter's context and items list, the
 * stored position and the fixed code "12001". setDetail and setPosition must be called before a
 * click does anything; while detail is null, clicks are ignored.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.shenqu.ShenquProtocol;

/**
 * 点击Item打开神曲详情的监听类
 * <p>
 */
final  class ShenquDetailClickListener2 implements View.OnClickListener {

	/**
	 * item对应的对象
	 */
	private ShenquProtocol.ShenquDetailMarshall detail;
	
	/**
	 * Item对象的位置
	 */
	private int position;

	/**
	 * ShenquDetailClickListener的构造函数
	 */
	private ShenquDetailClickListener2(ShenquRankAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void onClick(View v) {
		// The null check covers rows bound before setDetail was called.
		if (detail != null) {
			Context context = owner.context;
			ActivityNavigator.openShenquDetail(context, detail, position, owner.items, "12001");
		}
	}

	/**
	 * 初始化对象
	 * @param detail Item对应的对象
	 */
	public void setDetail(ShenquProtocol.ShenquDetailMarshall detail) {
		this.detail = detail;
	}

	/**
	 * 初始化对象位置
	 * @param position Item对应的position
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * 外部的ShenquRankAdapter对象
	 */
	final ShenquRankAdapter owner;
	
	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	ShenquDetailClickListener2(ShenquRankAdapter rankAdapter, byte byte0)
    {
        this(rankAdapter);
    }
}
