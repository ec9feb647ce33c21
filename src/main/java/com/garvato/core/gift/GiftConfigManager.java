/*
 * Holds the gift config in memory, filled from two sources: parseConfig turns the room's XML into
 * paid, free and combo items, and loadConfig downloads a JSON file whose SharpGiftInfo entries
 * onConfigResponse merges in. Every item lands in the gifts map by id, and the XML items are also
 * sorted into the per-kind paidGifts, freeGifts and comboGifts. Writes and the synchronized
 * getters all lock the singleton itself. List getters hand out new lists, so a caller's snapshot
 * is not changed by a later load. Each successful load ends by notifying clients through
 * CoreManager2.
 */
package com.garvato.core.gift;

import android.util.Xml;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.sharpgirl.protocol.IGift1931Client;
import com.garvato.core.sharpgirl.protocol.gift.PaidGiftConfig;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the gift config: prices, icons, grades and types by gift id.
 * The room's config arrives as XML in GiftConfigRsp.configs "109":
 * <pre>
 * &lt;props&gt;
 *   &lt;paid type="1003" name="..." price="100" grade="1" iconPath="url" gifPath="..." description="..."/&gt;
 *   &lt;free type="2001" name="..." grade="0" iconPath="url"/&gt;
 *   &lt;combo type="9001" name="..." propsId="1003:1,1004:1" mbIconUrl="url" mbEffectUrl="url"/&gt;
 * &lt;/props&gt;
 * </pre>
 * price is in hundredths of a Y coin; grade picks the amount levels of the amount list. The girl
 * group's config is a JSON file at the URL of GetGiftConfigRsp ({"gifts": [SharpGiftInfo...]}),
 * downloaded by loadConfig.
 */
public final class GiftConfigManager {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static GiftConfigManager instance;

    /**
     * Every known gift by id, from both the XML and the JSON config. It is never cleared, so an id
     * dropped from a newer config keeps its old entry, and for an id both sources share, the later
     * load wins.
     */
    private final Map<Integer, GiftItem> gifts = new LinkedHashMap<Integer, GiftItem>();
    /**
     * Paid XML items in document order. This is a list, so a repeated type id appears twice here
     * while the maps keep only the last item for that id.
     */
    private final List<GiftPaidPropsItem> paidGifts = new ArrayList<GiftPaidPropsItem>();
    private final Map<Integer, GiftFreePropsItem> freeGifts = new LinkedHashMap<Integer, GiftFreePropsItem>();
    private final Map<Integer, GiftComboPropsItem> comboGifts = new LinkedHashMap<Integer, GiftComboPropsItem>();

    /**
     * Synchronized on the class, so two first calls at the same time cannot create two instances.
     */
    public static synchronized GiftConfigManager getInstance() {
        if (instance == null) {
            instance = new GiftConfigManager();
        }
        return instance;
    }

    /**
     * Parses the whole document into a local list before touching any shared state, so a parse
     * error leaves the previous config in place. Empty input returns with only a warning and sends
     * no notification.
     */
    public void parseConfig(String xml) {
        if (StringUtils2.isEmpty(xml)) {
            Logger2.warn(this, "giftlog, parseConfig: no props config");
            return;
        }
        List<GiftItem> items = new ArrayList<GiftItem>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Visits every start tag at any depth. The props root and unknown tags give null and
            // are skipped, so how the items are nested does not matter.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    GiftItem item = parseItem(parser);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(this, "giftlog, parseConfig failed", e);
            // Any failure drops the whole parse, including a non-number in price, type, grade or a
            // propsId pair: nothing is replaced and no client is notified.
            return;
        }
        // The per-kind collections are cleared and refilled in one locked block, so a synchronized
        // getter sees either the old set or the new one, never a mix of both.
        synchronized (this) {
            paidGifts.clear();
            freeGifts.clear();
            comboGifts.clear();
            for (GiftItem item : items) {
                gifts.put(item.giftId, item);
                if (item instanceof GiftPaidPropsItem) {
                    paidGifts.add((GiftPaidPropsItem) item);
                } else if (item instanceof GiftFreePropsItem) {
                    freeGifts.put(item.giftId, (GiftFreePropsItem) item);
                } else {
                    comboGifts.put(item.giftId, (GiftComboPropsItem) item);
                }
            }
        }
        Logger2.info(this, "giftlog, parseConfig: %d paid, %d free, %d combo", paidGifts.size(), freeGifts.size(), comboGifts.size());
        // Runs only after a successful parse, once the lock is released and the maps are refilled;
        // clients are notified after it.
        CoreManager.getCore(IGiftCore.class).getGiftContainer().applyPendingFreeGifts();
        CoreManager2.notifyClients(IGiftClient.class, "onGiftConfigGet");
    }

    /**
     * Builds one item from the current start tag: the kind-specific attributes first, then the
     * attributes every kind shares. Any other tag, such as the props root, gives null.
     */
    private static GiftItem parseItem(XmlPullParser parser) {
        String tag = parser.getName();
        GiftItem item;
        if ("paid".equals(tag)) {
            GiftPaidPropsItem paid = new GiftPaidPropsItem();
            paid.price = intAttr(parser, "price");
            item = paid;
        } else if ("free".equals(tag)) {
            item = new GiftFreePropsItem();
        } else if ("combo".equals(tag)) {
            GiftComboPropsItem combo = new GiftComboPropsItem();
            // propsId is a comma list of id:count pairs, and a pair without a count counts 1. For
            // example, "1003:2, 1004" gives {1003→2, 1004→1} after trimming. A repeated id keeps
            // its last count.
            String ids = parser.getAttributeValue(null, "propsId");
            if (!StringUtils2.isEmpty(ids)) {
                for (String pair : ids.split(",")) {
                    String[] idCount = pair.split(":");
                    combo.propsIds.put(Integer.valueOf(idCount[0].trim()), idCount.length > 1 ? Integer.valueOf(idCount[1].trim()) : 1);
                }
            }
            combo.mbIconUrl = parser.getAttributeValue(null, "mbIconUrl");
            combo.mbEffectUrl = parser.getAttributeValue(null, "mbEffectUrl");
            combo.flashUrl = parser.getAttributeValue(null, "flashUrl");
            combo.sevenZipResUrl = parser.getAttributeValue(null, "_7zResUrl");
            combo.webResUrl = parser.getAttributeValue(null, "webResUrl");
            item = combo;
        } else {
            return null;
        }
        // The shared attributes: type becomes the gift id and grade is stored in count.
        item.giftId = intAttr(parser, "type");
        item.name = parser.getAttributeValue(null, "name");
        item.count = intAttr(parser, "grade");
        item.picUrl = parser.getAttributeValue(null, "iconPath");
        item.desc = parser.getAttributeValue(null, "gifPath");
        item.url = parser.getAttributeValue(null, "description");
        return item;
    }

    /**
     * A missing or empty attribute reads as 0, and surrounding spaces are trimmed. Any other
     * non-numeric text throws NumberFormatException, which ends parseConfig.
     */
    private static Integer intAttr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return StringUtils2.isEmpty(value) ? 0 : Integer.valueOf(value.trim());
    }

    /**
     * Downloads the girl group's gift config; onConfigResponse reads it when it has arrived.
     */
    public void loadConfig(String configUrl) {
        if (StringUtils2.isEmpty(configUrl)) {
            return;
        }
        Logger2.info(this, "giftlog, loadConfig " + configUrl);
        // The body is saved at configPath(configUrl), and the success callback carries the URL, so
        // onConfigResponse can rebuild the same path to read the file.
        RequestManager.getInstance().addUrlRequest(configUrl, configPath(configUrl), new ResponseSuccessCallback(this, configUrl),
                new ErrorResponseListener(this), new EmptyResponseListener(this), true);
    }

    /**
     * Reads the downloaded file as UTF-8 JSON and merges its gifts array into gifts by id. Unlike
     * parseConfig, it neither clears gifts nor touches the per-kind collections.
     */
    void onConfigResponse(String configUrl) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(configPath(configUrl)), StandardCharsets.UTF_8)) {
            JsonObject config = new Gson().fromJson(reader, JsonObject.class);
            // A missing gifts key yields a null list, and the loop below then throws. Like a
            // missing file or bad JSON, that is only logged, and no client is notified.
            List<SharpGiftInfo> items = new Gson().fromJson(config.get("gifts"), new TypeToken<List<SharpGiftInfo>>() {
            }.getType());
            synchronized (this) {
                for (SharpGiftInfo item : items) {
                    gifts.put(item.giftId, item);
                }
            }
            // The same list goes to PaidGiftConfig only after the merge, and clients hear
            // on1931GiftConfigGet last.
            PaidGiftConfig.getInstance().setPaidGiftItems(items);
            CoreManager2.notifyClients(IGift1931Client.class, "on1931GiftConfigGet");
        } catch (Exception e) {
            Logger2.error(this, "giftlog, 1931 config unreadable", e);
        }
    }

    /**
     * One file per URL in the app storage dir, named by the hex of the URL's hashCode. For
     * example, a hashCode of 255 gives gift1931_ff.json and -1 gives gift1931_ffffffff.json. Two
     * URLs with equal hash codes share one file.
     */
    private static String configPath(String configUrl) {
        return new File(AppContextHolder.getInstance().getStorageDir(), "gift1931_" + Integer.toHexString(configUrl.hashCode()) + ".json").getPath();
    }

    /**
     * The list is a new copy made under the lock, but its items are the cached objects themselves.
     */
    public synchronized List<GiftPaidPropsItem> getPaidGifts() {
        return new ArrayList<GiftPaidPropsItem>(paidGifts);
    }

    public synchronized List<GiftFreePropsItem> getFreeGiftConfigs() {
        return new ArrayList<GiftFreePropsItem>(freeGifts.values());
    }

    /**
     * Covers XML free items only, and gives null for unknown ids and for gifts of another kind.
     */
    public synchronized GiftFreePropsItem getFreeGiftConfig(int id) {
        return freeGifts.get(id);
    }

    /** The same as getFreeGiftConfig, under the name ChatFragment calls. */
    public GiftFreePropsItem getFreeGift(int id) {
        return getFreeGiftConfig(id);
    }

    /**
     * Covers any kind of gift from either source.
     */
    public synchronized GiftItem getGiftItem(int id) {
        return gifts.get(id);
    }

    /** The same as getGiftItem, under the name ChatFragment calls. */
    public GiftItem getGift(int id) {
        return getGiftItem(id);
    }

    /**
     * Gives null unless the id was a combo tag in the last successfully parsed XML.
     */
    public synchronized GiftComboPropsItem getComboPropsItem(int id) {
        return comboGifts.get(id);
    }

    /** Price of a paid gift, 0 for other gifts and unknown ids. */
    public int getGiftPrice(int id) {
        GiftItem item = getGiftItem(id);
        return item instanceof GiftPaidPropsItem ? ((GiftPaidPropsItem) item).price : 0;
    }

    /**
     * Gives null both for an unknown id and for an item that had no iconPath.
     */
    public String getGiftIconUrl(int id) {
        GiftItem item = getGiftItem(id);
        return item == null ? null : item.picUrl;
    }

    /** Grade of the gift (GiftItem.count), 0 when unknown. */
    public int getGradeOffset(int id) {
        GiftItem item = getGiftItem(id);
        return item == null || item.count == null ? 0 : item.count;
    }
}
