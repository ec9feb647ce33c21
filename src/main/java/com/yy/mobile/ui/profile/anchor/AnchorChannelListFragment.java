/*
 * Shows a fixed list of ten sample channels built in code. onCreateView inflates the fragment
 * layout, then binds the output of createChannels to the list view through a SimpleAdapter that
 * maps each map key to a view id in the row.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.yy.mobile.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorChannelListFragment extends BaseFragment {
   /**
    * Builds ten maps for i from 1 to 10. Each holds the launcher icon, the name "频道" followed by
    * i, the number i and an arrow image; for example, i = 3 gives the name "频道3" and the number 3.
    */
   private static List<Map<String, Object>> createChannels() {
      ArrayList channels = new ArrayList();

      for(int i = 1; i <= 10; ++i) {
         HashMap channel = new HashMap();
         channel.put("channelImg", Integer.valueOf(R.drawable.ic_launcher));
         channel.put("channelName", "频道" + i);
         channel.put("channelNum", Integer.valueOf(i));
         channel.put("arrowRightImg", Integer.valueOf(R.drawable.home_module_arrow));
         channels.add(channel);
      }

      return channels;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View view = inflater.inflate(R.layout.fragment_anchor_channel_list, container, false);
      ListView lv = (ListView)view.findViewById(R.id.anchor_channel_list_view);
      // The key array and the id array pair up by index, so channelName fills anchor_channel_name.
      // Reordering one array without the other sends values into the wrong views.
      SimpleAdapter adapter = new SimpleAdapter(view.getContext(), createChannels(), R.layout.layout_anchor_channel_item, new String[]{"channelImg", "channelName", "channelNum", "arrowRightImg"}, new int[]{R.id.anchor_channel_img, R.id.anchor_channel_name, R.id.anchor_channel_num, R.id.anchor_channel_item_arrow_right_img});
      lv.setAdapter(adapter);
      return view;
   }
}
