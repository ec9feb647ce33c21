/*
 * Holds nine compile-time int constants in one final class, on nine consecutive values from
 * 2131558400 to 2131558408. Callers get the literals copied in when they compile, so a change
 * needs them recompiled.
 */
package com.duowan.mobile.jlmusic;

public final class R$integer
{
    public static final int act_slide_anim_duration = 2131558406;
    public static final int anim_length = 2131558405;
    public static final int default_circle_indicator_orientation = 2131558400;
    public static final int default_title_indicator_footer_indicator_style = 2131558401;
    public static final int default_title_indicator_line_position = 2131558402;
    public static final int default_underline_indicator_fade_delay = 2131558403;
    public static final int default_underline_indicator_fade_length = 2131558404;
    public static final int shenqu_top3_sp = 2131558407;
    public static final int shenqu_top_sp = 2131558408;

    public R$integer()
    {
    }
}
