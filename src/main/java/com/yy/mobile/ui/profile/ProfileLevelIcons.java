package com.yy.mobile.ui.profile;

import com.garvato.core.noble.EntIdentity;

public final class ProfileLevelIcons extends EntIdentity {
   /**
    * Levels 1 to 7 each map to their own icon. Any other value, including 0 or a negative one,
    * gets the fallback.
    */
   public static int getLevelIcon(int level) {
      int icon;
      switch(level) {
      case 1:
         icon = 2130837923;
         break;
      case 2:
         icon = 2130837926;
         break;
      case 3:
         icon = 2130837929;
         break;
      case 4:
         icon = 2130837932;
         break;
      case 5:
         icon = 2130837935;
         break;
      case 6:
         icon = 2130837938;
         break;
      case 7:
         icon = 2130837941;
         break;
      default:
         icon = 2130838595;
      }

      return icon;
   }
}
