/*
 * Finds emoticon codes ("/{" plus letters) in text and replaces them with images. replaceEmoticons
 * returns HTML img tags, and apply adds ImageSpans to a Spannable. The code and resource arrays
 * are parallel. loadEmoticons fills static collections, shared by every caller, with one
 * EmoticonItem and one EmoticonKey per entry. Both scanners look up each "/{" through
 * EmoticonKey.probeKey and read the matched key from EmoticonKey.lastKey right after contains, so
 * that read must stay next to the lookup.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.richtext.SpanHandler;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class EmoticonParser extends SpanHandler {

	public EmoticonParser() {

	}

	/**
	 * The code at index i pairs with the resource at index i in emoticonResIds, so both arrays
	 * must keep the same length and order.
	 */
	private static final String[] emoticonCodes = new String[]{
		"/{wx", "/{dx", "/{tp", "/{jy", "/{pz", "/{fn", "/{ng",
		"/{hk", "/{kz", "/{ot", "/{se", "/{tx", "/{ka", "/{by", "/{am",
		"/{kun", "/{hp", "/{lh", "/{kx", "/{cy", "/{ll", "/{fd", "/{yw",
		"/{xu", "/{yun", "/{zs", "/{kl", "/{qd", "/{88", "/{dy",
		"/{zt", "/{bz", "/{yb", "/{dai", "/{sj", "/{hx", "/{gz",
		"/{kb", "/{kel", "/{qq", "/{wq", "/{yx", "/{zk", "/{bs", "/{bq",
		"/{ok", "/{zan", "/{ruo", "/{ws", "/{sl", "/{mg", "/{kw",
		"/{wen", "/{xd", "/{xs", "/{lw", "/{sd", "/{zd", "/{dao", "/{cc"
	};
	private static final int[] emoticonResIds = new int[]{
		R.drawable.wx, R.drawable.dx, R.drawable.tp, R.drawable.jy, R.drawable.pz,
		R.drawable.fn, R.drawable.ng, R.drawable.hk, R.drawable.kz, R.drawable.ot,
		R.drawable.se, R.drawable.tx, R.drawable.ka, R.drawable.by, R.drawable.am,
		R.drawable.kun, R.drawable.hp, R.drawable.lh, R.drawable.kx, R.drawable.cy,
		R.drawable.ll, R.drawable.fd, R.drawable.yw, R.drawable.xu, R.drawable.yun,
		R.drawable.zs, R.drawable.kul, R.drawable.qd, R.drawable.bb, R.drawable.dy,
		R.drawable.zt, R.drawable.bz, R.drawable.yb, R.drawable.dai, R.drawable.sj,
		R.drawable.hx, R.drawable.gz, R.drawable.kb, R.drawable.kl, R.drawable.qq,
		R.drawable.wq, R.drawable.yx, R.drawable.zk, R.drawable.bs, R.drawable.bq,
		R.drawable.ok, R.drawable.zan, R.drawable.ruo, R.drawable.ws, R.drawable.sl,
		R.drawable.mg, R.drawable.kw, R.drawable.wen, R.drawable.xd, R.drawable.xs,
		R.drawable.lw, R.drawable.sd, R.drawable.zd, R.drawable.dao, R.drawable.cc
	};

	/**
	 * Returns early on a null context or an already filled list. Since the list is never emptied
	 * here, the load work happens once.
	 */
	private static void loadEmoticons(Context context) {

		int i = 0;
		int n = emoticonCodes.length;

		if (context == null) { return; }

		if (!emoticons.isEmpty()) {

			Logger2.info("emotag", "sSmileList is not empty. return.");
			return;
		}

		EmoticonKey key;
		EmoticonItem emoticon;
		for (i = 0; i < n; i++) {
			emoticon = new EmoticonItem();
			// Each bitmap is decoded eagerly and wrapped in a drawable with square
			// emotion_span_size bounds, which is the size apply's ImageSpans use.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emoticonResIds[i]);
			emoticon.resId = emoticonResIds[i];
			emoticon.code = emoticonCodes[i];
			emoticon.bitmap = bitmap;
			emoticon.drawable = new BitmapDrawable(context.getResources(), emoticon.bitmap);

			int emoticonSize = context.getResources().getDimensionPixelOffset(R.dimen.emotion_span_size);
			emoticon.drawable.setBounds(0, 0, emoticonSize, emoticonSize);
			emoticons.add(emoticon);

			key = new EmoticonKey();
			key.emoticon = emoticon;

			// The key drops the two-character "/{" prefix, e.g. "/{kun" gives key chars "kun" with
			// length 3.
			int len = emoticon.code.length();
			key.offset = 0;
			key.length = len - 2;
			key.chars = new char[key.length];
			emoticon.code.getChars(2, len, key.chars, 0);
			// Insertion orders keys through EmoticonKey.compareTo. With the probe length at 0, no
			// two stored keys compare equal, so every key is kept.
			emoticonKeys.add(key);
		}

		// A fresh probe is installed once all keys are in, ready for the scanners to fill.
		EmoticonKey.probeKey = new EmoticonKey();

		return;

	}

	/** The emoticon codes, in the order of getEmoticonResIds. */
	public static String[] getEmoticonCodes() {
		return emoticonCodes.clone();
	}

	/**
	 * Returns a copy, so callers cannot alter the table that loadEmoticons reads.
	 */
	public static int[] getEmoticonResIds() {
		return emoticonResIds.clone();
	}

	/**
	 * An empty emoticons list is what triggers loading in both replaceEmoticons and apply.
	 */
	private static List<EmoticonItem> emoticons = new ArrayList<EmoticonItem>(emoticonCodes.length);
	private static Set<EmoticonKey> emoticonKeys = new TreeSet<EmoticonKey>();

	public static String replaceEmoticons(String s) {

		// With no app context, s is returned as given, without the \r replacement below.
		if (emoticons.isEmpty()) {
			Context context = AppContextHolder.getInstance().getAppContext();
			if (context == null) {

				return s;
			}

			loadEmoticons(context);
		}

		s = s.replace('\r', '\n');

		EmoticonItem emoticon = null;

		char[] chars = null;
		int len = s.length();

		int span = 0;

		String ret = "";
		int lastSpan = 0;

		// Each "/{" is examined in turn, and the text before it is copied unchanged.
		while ((span = s.indexOf("/{", lastSpan)) != -1) {

			Logger2.debug("", "[emotion] span = " + span);

			String preParts = s.substring(lastSpan, span);
			ret += preParts;

			Logger2.debug("", "[emotion] ret = " + ret);

			// chars is built once, on the first hit. The probe then covers everything from just
			// after "/{" to the end of s.
			if (chars == null) {
				chars = new char[s.length()];
				s.getChars(0, s.length(), chars, 0);
			}

			boolean isEmoticon = false;

			EmoticonKey.probeKey.chars = chars;
			EmoticonKey.probeKey.offset = span + 2;
			EmoticonKey.probeKey.length = len - span - 2;

			// For example, in "a/{okz" the probe text is "okz". Key "ok" equals its first two
			// chars, so this position matches.
			if (emoticonKeys.contains(EmoticonKey.probeKey)) {
				isEmoticon = true;
				emoticon = EmoticonKey.lastKey.emoticon;
			}

			if (isEmoticon) {
				// end counts the full code including "/{", e.g. "/{ok" found at 1 gives end 5.
				int end = span + emoticon.code.length();

				int resId = emoticon.resId;
				// e.g. "hi/{wx" becomes "hi" followed by an img tag whose src is emoticonResIds[0] in decimal.
				ret = ret + "<img src=\"" + resId + "\"/>";
				Logger2.debug("", "[emotion] end2 ret = " + ret);

				lastSpan = end;
			}
			else {
				// An unmatched "/{" is kept as literal text and scanning resumes just after it, so
				// "/{zz" stays as typed.
				ret += ("/{");
				Logger2.debug("", "[emotion] end1 ret = " + ret);

				lastSpan = span + 2;
			}

		}

		// Copies whatever follows the last match, or the whole string if there was no "/{".
		String preParts = s.substring(lastSpan);
		ret += (preParts);

		Logger2.debug("", "[emotion] end ret = " + ret);

		return ret;

	}

	@Override
	public final void apply(Context context, Spannable span, int kind) {
		apply(context, span, kind, null);
	}

	@Override
	public final void apply(Context context, Spannable span, int kind, Object credential) {

		// Loads with the caller's context, unlike replaceEmoticons, which uses the app context. If
		// the context is null and nothing is loaded yet, no key matches and no spans are set.
		if (emoticons.isEmpty()) {
			loadEmoticons(context);
		}

		String s = String.valueOf(span);
		// Swapping \r for \n keeps the length, so indexes found in s are valid offsets into span.
		s = s.replace('\r', '\n');

		EmoticonItem emoticon = null;

		char[] chars = null;
		int len = s.length();

		int startIndex = 0;
		while ((startIndex = s.indexOf("/{", startIndex)) != -1) {

			if (chars == null) {
				chars = new char[s.length()];
				s.getChars(0, s.length(), chars, 0);
			}

			boolean isEmoticon = false;

			EmoticonKey.probeKey.chars = chars;
			EmoticonKey.probeKey.offset = startIndex + 2;
			EmoticonKey.probeKey.length = len - startIndex - 2;

			if (emoticonKeys.contains(EmoticonKey.probeKey)) {
				isEmoticon = true;
				emoticon = EmoticonKey.lastKey.emoticon;
			}

			if (isEmoticon) {
				int end = startIndex + emoticon.code.length();

				// The span runs from the "/{" to the end of the code, e.g. "/{wx" at index 5 gives
				// 5 to 9.
				setSpan(new ImageSpan(emoticon.drawable), span, startIndex, end);

				startIndex = end;
			}
			else {
				// Skipping two characters resumes the search just past an unmatched "/{".
				startIndex += 2;
			}

		}

		return;

	}

}
