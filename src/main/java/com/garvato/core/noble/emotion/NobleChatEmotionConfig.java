/*
 * Keeps the noble chat emotion config as a process-wide singleton. checkChatEmotionConfig maps the
 * config URL to a file in the app storage directory and deletes that file if it is too small. It
 * downloads the file when it is missing or when the URL differs from the one saved in SharedPrefs
 * under "chatEmotionProps"; otherwise it parses the local copy at once. After a download,
 * ConfigSuccessListener parses the file and schedules downloadGifToNative, which requests every
 * gif not yet on disk. The cached-parse branch does not start any gif downloads. Each parse
 * rewrites chatEmotions, chatEmotionSend and shortcutToGifUrl.
 */
package com.garvato.core.noble.emotion;

import android.util.Xml;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Description 贵族表情包配置管理
 */
public final class NobleChatEmotionConfig {

    /**
     * Created on first use inside the synchronized getInstance, so callers racing on the first
     * call share one object.
     */
    private static NobleChatEmotionConfig instance;

    private NobleChatEmotionConfig() {
        // Created here because parseChatEmotionConfig clears this map before filling it;
        // chatEmotions stays null until the first parse.
        shortcutToGifUrl = new HashMap<String, String>();
    }

    public synchronized static NobleChatEmotionConfig getInstance() {
        if (instance == null) {
            instance = new NobleChatEmotionConfig();
        }
        return instance;
    }


    /**
     * Replaced by a new list on every parse and null before the first one; downloadGifToNative
     * treats null and empty the same.
     */
    ArrayList<ChatEmotion> chatEmotions;  //贵族表情包
    /**
     * Unlike chatEmotions, this list object is never replaced: each parse clears it and refills it
     * in place.
     */
    ArrayList<EmotionSendFrequency> chatEmotionSend = new ArrayList<EmotionSendFrequency>(); //贵族等级对应的发送频率，n秒n条
    private HashMap<String, String> shortcutToGifUrl; //短码与gif表情地址映射表

    /**
     * 检查贵族表情包配置，并初始化数据
     *
     * @param configUrl 配置地址
     */
    public void checkChatEmotionConfig(String configUrl) {

        // A null or empty URL returns before any file or preference is touched.
        if (StringUtils2.isEmpty(configUrl)) {
            return;
        }
        Logger2.info(this, "[checkNobleChatEmotionConfig] configUrl=" + configUrl);
        // 检测本地配置文件
        String filePath = getChatEmotionConfigFilePath(configUrl);
        // Always true in practice, because the derived path always ends with the storage
        // directory, a separator and a name.
        if (!StringUtils2.isEmpty(filePath)) {
            File file = new File(filePath);
            long length = file.length();
            // file.length() is 0 for a missing file, so the exists check below only deletes real
            // files of 1000 bytes or less. For example, an 800-byte leftover is deleted, and
            // FileUtils.exists then returns false, which forces a fresh download.
            if (length > 1000) {
                Logger2.debug(this, "[delIfFileInvalid], file valid, length = " + length + " byte");
            } else if (file.exists()) {
                file.delete();
                Logger2.warn(this, "[delIfFileInvalid], file inValid" + ", length = " + length + " byte" + ", delete it!");
            }
        }

        // Checked after the possible delete, so a file removed just above counts as absent.
        boolean en = FileUtils.exists(filePath);
        if (en) {
            // 检测配置文件版本
            String lastConfigUrl = SharedPrefs.getInstance().getString("chatEmotionProps");
            // A stored value of null never equals the URL, so a first run with an existing file
            // still downloads.
            if (!configUrl.equalsIgnoreCase(lastConfigUrl)) {
                downloadConfig(configUrl, filePath);
            } else {
                // The local file already matches the saved URL, so it is parsed synchronously and
                // no download or gif request is made.
                chatEmotions = parseChatEmotionConfig(configUrl);
                Logger2.debug(this, "[checkNobleChatEmotionConfig]***chatEmotions size=***" + chatEmotions.size() + chatEmotions.toString());
                Logger2.debug(this, "[checkNobleChatEmotionConfig]***chatEmotionSend size=***" + chatEmotionSend.size() + chatEmotionSend.toString());
            }
            Logger2.info(this, "[checkNobleChatEmotionConfig], else==download nobleChatEmotionConfig" + ", commonPref" + SharedPrefs.getInstance().getString("chatEmotionProps"));
        } else {
            Logger2.info(this, "[checkNobleChatEmotionConfig], download nobleChatEmotionConfig" + " url = " + configUrl + ", save to " + filePath);
            downloadConfig(configUrl, filePath);
        }
        // Saved as soon as the request is queued, before the asynchronous download finishes. If
        // the file never arrives, it is the existence check above, not this value, that causes the
        // next call to retry.
        SharedPrefs.getInstance().putString("chatEmotionProps", configUrl);
    }


    /**
     * 下载贵族发言时的动态表情到本地
     */
    public void downloadGifToNative() {

        ArrayList<ChatEmotion> mNobleChatEmotions = null;

        // Reads the shared field once into a local, so the loop uses one list even if a later
        // parse replaces chatEmotions.
        if (chatEmotions != null && chatEmotions.size() > 0) {
            mNobleChatEmotions = chatEmotions;
        }

        if (mNobleChatEmotions != null && mNobleChatEmotions.size() > 0) {
            for (ChatEmotion mNobleChatEmotion : mNobleChatEmotions) {

                String gifUrl = mNobleChatEmotion.getUrl_gif_mob();
                // Uses the same name-from-last-separator rule as the config file. Two gif URLs
                // ending in the same file name, such as a/x.gif and b/x.gif, map to one local
                // file, and only the first of them is requested.
                String gifFilePath = getChatEmotionConfigFilePath(gifUrl);
                Logger2.debug(this, "[downloadGifToNative],gifUrl==%s,gifFilePath==&s" + gifUrl + gifFilePath);
                // Any existing file is kept whatever its size or content; only missing files are
                // requested.
                if (!FileUtils.exists(gifFilePath)) {
                    RequestManager.getInstance().addUrlRequest(gifUrl, gifFilePath,
                            new GifSuccessListener(this), new GifErrorListener(this), new GifCompleteListener(this));
                }

            }
        }

    }


    /**
     * Keeps only the text after the last platform separator and places it in the storage
     * directory. For example, "a/b/face.xml" becomes "<storageDir>/face.xml"; a string with no
     * separator is used whole as the file name.
     */
    private String getChatEmotionConfigFilePath(String configUrl) {
        int lastSeparatorPos = configUrl.lastIndexOf(File.separatorChar);
        String configFileName = configUrl;
        if (lastSeparatorPos != -1) {
            configFileName = configFileName.substring(lastSeparatorPos + 1);
        }

        String filePath = AppContextHolder.getInstance().getStorageDir().getAbsolutePath() + File.separator + configFileName;

        Logger2.debug(this, "[getChatEmotionConfigFilePath], filePath = " + filePath);

        return filePath;
    }

    private void downloadConfig(String configUrl, String filePath) {
        // RequestManager saves the body at filePath; on success, ConfigSuccessListener parses that
        // file using the same configUrl.
        RequestManager.getInstance().addUrlRequest(configUrl, filePath,
                new ConfigSuccessListener(this, configUrl), new ConfigErrorListener(this), new ConfigCompleteListener(this));
    }


    /**
     * 解析聊天表情配置
     *
     * @param configUrl
     */
    final ArrayList<ChatEmotion> parseChatEmotionConfig(String configUrl) {
        // Resolves to the same path that downloadConfig wrote to, because both derive it from
        // configUrl.
        String fileName = getChatEmotionConfigFilePath(configUrl);
        // A fresh local list that callers assign to chatEmotions, so a failed or partial parse
        // replaces the previous faces with whatever was read.
        ArrayList<ChatEmotion> chatEmotions = new ArrayList<ChatEmotion>();
        // Cleared before the file is opened, so even a missing file leaves chatEmotionSend and the
        // map empty.
        chatEmotionSend.clear();
        shortcutToGifUrl.clear();
        // A placeholder so that id or name tags seen before any face start tag do not hit null;
        // values set on it are never added.
        ChatEmotion chatEmotion = new ChatEmotion();
        EmotionSendFrequency sendFrequency = null;
        Logger2.info(this, "parseChatEmotionConfig....fileName...." + fileName);
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileName);
            // 读取XML cfg
            XmlPullParser parser = Xml.newPullParser();
            // 设置XML源
            parser.setInput(inputStream, "UTF-8");
            int xmlEvent = parser.getEventType();
            while (xmlEvent != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events; comparing against string literals with equals
                // keeps those events harmless.
                String name = parser.getName();
                switch (xmlEvent) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {

                        // The face chain and the item chain are separate if-chains, so a tag may
                        // match one chain, the other, or neither.
                        if ("face".equals(name)) {
                            chatEmotion = new ChatEmotion();
                        } else if ("id".equals(name)) {
                            // nextText leaves the parser on the child's END_TAG, which the next()
                            // call at the bottom skips, so only face and item end tags reach the
                            // END_TAG case.
                            chatEmotion.setId(parser.nextText());
                        } else if ("name".equals(name)) {
                            chatEmotion.setName(parser.nextText());
                        } else if ("shortcut".equals(name)) {
                            chatEmotion.setShortcut(parser.nextText());
                        } else if ("url_png_mob".equals(name)) {
                            chatEmotion.setUrl_png_mob(parser.nextText());
                        } else if ("url_gif_mob".equals(name)) {
                            chatEmotion.setUrl_gif_mob(parser.nextText());
                        }

                        if ("item".equals(name)) {
                            sendFrequency = new EmotionSendFrequency();
                        } else if ("level".equals(name)) {
                            // A level or sec tag before any item start tag throws a
                            // NullPointerException here; the catch below ends parsing and keeps
                            // what was read so far.
                            sendFrequency.setLevel(parser.nextText());
                        } else if ("sec".equals(name)) {
                            sendFrequency.setSec(parser.nextText());
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {

                        if ("face".equals(name)) {
                            // A new ChatEmotion is created at every face start tag, so each added
                            // reference is distinct.
                            chatEmotions.add(chatEmotion);
                            // HashMap.put overwrites on duplicates, so a repeated shortcut maps to
                            // the last face's gif URL; a null shortcut becomes the null key.
                            shortcutToGifUrl.put(chatEmotion.getShortcut(), chatEmotion.getUrl_gif_mob());
                        } else if ("item".equals(name)) {
                            chatEmotionSend.add(sendFrequency);
                        }

                        break;
                    }
                    default:
                        break;
                }
                xmlEvent = parser.next();
            }

        } catch (Exception e) {
            // A missing file, malformed XML or the null case above is logged here, not rethrown,
            // and the partial list is returned.
            Logger2.warn(this, "parseChatEmotionConfig error=" + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.warn(this, "parseChatEmotionConfig IOException=" + e);
                }
            }
        }
        // Never null; it is empty when nothing could be read.
        return chatEmotions;
    }

}
