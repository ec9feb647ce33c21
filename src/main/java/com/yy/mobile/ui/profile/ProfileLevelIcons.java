/*
 * Maps a level number to a background drawable. Levels 1 through 7 each get their own image, and
 * any other value, including 0 or a negative number, falls back to the header background. For
 * example, getLevelIcon(3) returns entidenty_bg3_330 and getLevelIcon(8) returns info_header_bg.
 */
package com.yy.mobile.ui.profile;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.noble.EntIdentity;

public final class ProfileLevelIcons extends EntIdentity {
   public static int getLevelIcon(int level) {
      int icon;
      switch(level) {
      case 1:
         icon = R.drawable.entidenty_bg1_330;
         break;
      case 2:
         icon = R.drawable.entidenty_bg2_330;
         break;
      case 3:
         icon = R.drawable.entidenty_bg3_330;
         break;
      case 4:
         icon = R.drawable.entidenty_bg4_330;
         break;
      case 5:
         icon = R.drawable.entidenty_bg5_330;
         break;
      case 6:
         icon = R.drawable.entidenty_bg6_330;
         break;
      case 7:
         icon = R.drawable.entidenty_bg7_330;
         break;
      default:
         icon = R.drawable.info_header_bg;
      }

      return icon;
   }
}
