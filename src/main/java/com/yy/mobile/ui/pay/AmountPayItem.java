/*
 * Supplies the label and highlight flag for one recharge amount in a PayItemAdapter list. An item
 * with a product shows that product's price; an item without one serves as the custom-amount
 * entry.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.garvato.core.pay.ProductInfo;

public final class AmountPayItem implements PayInfoProvider {
   public boolean bonusIncluded = false;
   public int amount = 0;
   public ProductInfo product;

   public AmountPayItem(ProductInfo product) {
      this.product = product;
   }

   public final String getUrl() {
      String text;
      if(this.product == null) {
         // Without a product, the label depends on bonusIncluded and a positive amount. For
         // example, amount 5 gives "5元（5000 红钻）", because the amount is appended a second time
         // followed by three zeros. In every other case a string resource is shown instead.
         if(this.bonusIncluded && this.amount > 0) {
            StringBuilder builder = (new StringBuilder()).append(this.amount).append("元（");
            text = builder.append(this.amount).append("000 红钻）").toString();
         } else {
            AppContextHolder holder = AppContextHolder.getInstance();
            text = holder.getContext().getString(R.string.recharge_other_amount);
         }
      } else {
         StringBuilder builder = new StringBuilder();
         text = builder.append(this.product.price).append("元").toString();
      }

      return text;
   }

   /**
    * PayItemAdapter reads this flag to choose the custom background for the selected row.
    */
   public final boolean isEnabled() {
      return this.bonusIncluded;
   }
}
