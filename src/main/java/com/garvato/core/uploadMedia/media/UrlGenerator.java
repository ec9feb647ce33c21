/*
 * Holds static lookup tables for media kinds and builds a file key from a sender id and the file's
 * MD5. The MediaType numbers are the keys of the path tables filled in the static block.
 */
package com.garvato.core.uploadMedia.media;

import android.util.SparseArray;

import java.io.File;

/**
 * 链接生成、文件hashkey生成
 */
public final class UrlGenerator {

    /**
     * 文件类型
     */
    public enum MediaType {

        /**
         * 图片
         */
        IMAGE(0),

        /**
         * 表情
         */
        SMILE(1),

        /**
         * 音频
         */
        AUDIO(2);

        private int number;

        MediaType(int number) {
            this.number = number;
        }

        public final int number() {return number;}
    };

    /**
     * Ordered like the MediaType numbers 0, 1 and 2, so indexing by number() picks the matching
     * prefix.
     */
    private static final String[] uploadPrefixes = {"upl", "sml", "snd"};
    private static final SparseArray<String> suffixes = new SparseArray<String>();
    private static final SparseArray<String> uploadPaths = new SparseArray<String>();
    private static final SparseArray<String> mediaPaths = new SparseArray<String>();
    private static final String[] hostNames = {"screenshot1.media.example", "screenshot2.media.example",
            "screenshot3.media.example", "screenshot4.media.example",
            "screenshot5.media.example", "screenshot6.media.example",
            "screenshot7.media.example", "screenshot8.media.example"};


    /**
     * 初始化
     */
    static {
        suffixes.put(0, ".dx");
        suffixes.put(1, ".wt");

        // Each kind gets an upload script path and a media directory path, both keyed by its
        // number.
        uploadPaths.put(MediaType.IMAGE.number(), "/user_upl.php");
        uploadPaths.put(MediaType.SMILE.number(), "/user_sml.php");
        uploadPaths.put(MediaType.AUDIO.number(), "/user_snd.php");

        mediaPaths.put(MediaType.IMAGE.number(), "/upl");
        mediaPaths.put(MediaType.SMILE.number(), "/sml");
        mediaPaths.put(MediaType.AUDIO.number(), "/snd");
    }

    /**
     * 生成hashKey
     * 
     * @param senderId
     *            发送者Id
     * @param filePath
     *            文件路径
     * @return 文件hashkey
     */
    public static String buildKey(long senderId, final String filePath) {
        // Sender 1001 with a readable file gives 1001- followed by 32 hex digits; an unreadable
        // file gives just 1001-, because the MD5 part is then empty.
        return senderId + "-" + FileMd5Util.fileMd5(new File(filePath));
    }    
   
}
