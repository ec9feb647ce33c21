/*
 * Plain holder for one comment entry. Its public fields are mutable and default to empty strings,
 * zero and false, and toString gives a summary for logging.
 */
package com.garvato.core.shenqu;

public final class ShenquDanmuInfo {
    public String content = "";
    public String danmuCount = "";
    public int duration = 0;
    public boolean isGod = false;
    public int velocity = 0;

    @Override
    public final String toString() {
        // Builds a single-line summary in which every value, numbers and the boolean included, is
        // wrapped in single quotes, e.g. duration='5'.
        StringBuilder sb = new StringBuilder("ShenquTanmuInfo{duration='");
        sb.append(this.duration);
        sb.append('\'');
        sb.append(", content='");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", isGod='");
        sb.append(this.isGod);
        sb.append('\'');
        sb.append(", danmuCount='");
        sb.append(this.danmuCount);
        sb.append('\'');
        sb.append(", velocity='");
        sb.append(this.velocity);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
