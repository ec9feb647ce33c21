// Stand-in for the photo-gallery HTTP API (ApiUrls findAlbumAuths, findAlbums, findAlbumPhotos,
// addAlbum, updateAlbumInfo, deleteAlbum, deletePhotos, findPhotoInfoWithComment, addPhotoPraise,
// addPhotoComment, addCommentPraise, findMyCommentPraises, findShareContent, reportShareResult,
// reportPhoto, findHotPhotos, findRecentPhotos) and its images, from stubs/data/server/gallery.json.
// Answers are {"result", "errMsg", "data"}. Only the anchor himself, logged in (the session's uid,
// with a token), may add, rename or delete albums and delete photos; others get result 403.
package com.bratevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class GalleryPart implements Server.Part {
    static final int NOT_OWNER = 403;
    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 404;
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        String api = "/star/api/";
        server.http(api + "findAlbumAuths.action", params -> {
            JsonObject data = data();
            return ok(owner(params) ? data.get("ownerRules") : data.get("visitorRules"));
        });
        server.http(api + "findAlbums.action", params -> {
            JsonArray albums = albums(params);
            int page = num(params, "pageNo", 1), size = num(params, "pageSize", 10);
            int photoSize = num(params, "photoPageSize", 8);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(albums.size(), page * size); i++) {
                list.add(withPhotos(albums.get(i).getAsJsonObject(), photoSize));
            }
            JsonObject out = new JsonObject();
            out.addProperty("isEnd", page * size >= albums.size() ? 1 : 0);
            out.add("albums", list);
            return ok(out);
        });
        server.http(api + "findAlbumPhotos.action", params -> {
            JsonObject album = album(params);
            if (album == null) {
                return fail(NOT_FOUND, "no such album");
            }
            return ok(page(album.getAsJsonArray("photos"), num(params, "pageNo", 1), num(params, "pageSize", 30)));
        });
        server.http(api + "addAlbum.action", params -> {
            if (!owner(params)) {
                return fail(NOT_OWNER, "only the owner may manage albums");
            }
            JsonObject album = new JsonObject();
            album.addProperty("albumId", next("nextAlbumId"));
            album.addProperty("albumName", params.getOrDefault("albumName", ""));
            album.addProperty("albumDesc", params.getOrDefault("albumDesc", ""));
            album.addProperty("updateTime", "2015-06-10 12:00:00");
            album.addProperty("sysAlbum", 0);
            album.add("auths", perms());
            album.add("photos", new JsonArray());
            albums(params).add(album);
            return ok(withPhotos(album, 8));
        });
        server.http(api + "updateAlbumInfo.action", params -> {
            JsonObject album = album(params);
            if (!owner(params)) {
                return fail(NOT_OWNER, "only the owner may manage albums");
            }
            if (album == null) {
                return fail(NOT_FOUND, "no such album");
            }
            album.addProperty("albumName", params.getOrDefault("albumName", ""));
            album.addProperty("albumDesc", params.getOrDefault("albumDesc", ""));
            return ok(withPhotos(album, 8));
        });
        server.http(api + "deleteAlbum.action", params -> {
            JsonObject album = album(params);
            if (!owner(params)) {
                return fail(NOT_OWNER, "only the owner may manage albums");
            }
            if (album == null) {
                return fail(NOT_FOUND, "no such album");
            }
            albums(params).remove(album);
            return ok(new JsonObject());
        });
        server.http(api + "deletePhotos.action", params -> {
            JsonObject album = album(params);
            if (!owner(params)) {
                return fail(NOT_OWNER, "only the owner may manage albums");
            }
            if (album == null) {
                return fail(NOT_FOUND, "no such album");
            }
            Set<Long> ids = new HashSet<Long>();
            for (String id : params.getOrDefault("photoIds", "").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(Long.parseLong(id));
                }
            }
            JsonArray photos = album.getAsJsonArray("photos"), succ = new JsonArray(), fail = new JsonArray();
            for (long id : ids) {
                JsonObject photo = find(photos, "photoId", id);
                if (photo != null) {
                    photos.remove(photo);
                    succ.add(id);
                } else {
                    fail.add(id);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("succCount", succ.size());
            out.add("succPhotoIds", succ);
            out.addProperty("failCount", fail.size());
            out.add("failPhotoIds", fail);
            return ok(out);
        });
        server.http(api + "findPhotoInfoWithComment.action", params -> {
            JsonObject photo = photo(num(params, "photoId", 0));
            if (photo == null) {
                return fail(NOT_FOUND, "no such photo");
            }
            JsonObject out = photo.deepCopy();
            JsonObject album = albumOf(photo);
            out.addProperty("totalNum", album == null ? 1 : album.getAsJsonArray("photos").size());
            out.addProperty("myPraiseNum", praisedBy(photo, server.uid()) ? 1 : 0);
            return ok(out);
        });
        server.http(api + "addPhotoPraise.action", params -> {
            JsonObject photo = photo(num(params, "photoId", 0));
            if (server.uid() == 0 || !params.containsKey("token")) {
                return fail(NOT_LOGGED_IN, "login first");
            }
            if (photo == null) {
                return fail(NOT_FOUND, "no such photo");
            }
            photo.addProperty("praiseNum", photo.get("praiseNum").getAsLong() + 1);
            JsonArray by = photo.has("praisedBy") ? photo.getAsJsonArray("praisedBy") : new JsonArray();
            by.add(server.uid());
            photo.add("praisedBy", by);
            return ok(new JsonObject());
        });
        server.http(api + "addPhotoComment.action", params -> {
            JsonObject photo = photo(num(params, "photoId", 0));
            if (server.uid() == 0 || params.get("token") == null) {
                return fail(NOT_LOGGED_IN, "login first");
            }
            if (photo == null) {
                return fail(NOT_FOUND, "no such photo");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", next("nextCommentId"));
            comment.addProperty("content", params.getOrDefault("content", ""));
            comment.addProperty("left", num(params, "left", 50));
            comment.addProperty("top", num(params, "top", 50));
            comment.addProperty("imlogoLoc", num(params, "imlogoLoc", 0));
            comment.addProperty("isAnchor", server.uid() == photo.get("uid").getAsLong() ? 1 : 0);
            comment.addProperty("uid", server.uid());
            comment.addProperty("nick", server.account.get("nick").getAsString());
            comment.addProperty("imlogo", "");
            comment.addProperty("praiseNum", 0);
            comment.addProperty("myPraiseNum", 0);
            photo.getAsJsonArray("comments").add(comment);
            photo.addProperty("commentNum", photo.getAsJsonArray("comments").size());
            JsonObject out = new JsonObject();
            out.add("comment", comment);
            return ok(out);
        });
        server.http(api + "addCommentPraise.action", params -> {
            JsonObject photo = photo(num(params, "photoId", 0));
            if (server.uid() == 0) {
                return fail(NOT_LOGGED_IN, "login first");
            }
            long commentId = num(params, "commentId", 0);
            JsonObject comment = photo == null ? null : find(photo.getAsJsonArray("comments"), "commentId", commentId);
            if (comment == null) {
                return fail(NOT_FOUND, "no such comment");
            }
            comment.addProperty("praiseNum", comment.get("praiseNum").getAsLong() + 1);
            // The client keeps its praises as (anchor, photo, comment) triples.
            JsonObject record = new JsonObject();
            record.addProperty("primary", photo.get("uid").getAsLong());
            record.addProperty("secondary", photo.get("photoId").getAsLong());
            record.addProperty("tertiary", commentId);
            praises(server.uid()).add(record);
            return ok(new JsonObject());
        });
        server.http(api + "findMyCommentPraises.action", params -> {
            JsonObject out = new JsonObject();
            out.add("commentPraises", server.uid() == 0 ? new JsonArray() : praises(server.uid()));
            return ok(out);
        });
        server.http(api + "findShareContent.action", params -> {
            JsonObject photo = photo(num(params, "photoId", 0));
            if (photo == null) {
                return fail(NOT_FOUND, "no such photo");
            }
            JsonArray models = new JsonArray();
            for (String model : new String[]{"weibo", "weixin_friend", "weixin_zone", "qq_friend", "qq_zone"}) {
                JsonObject share = new JsonObject();
                share.addProperty("model", model);
                share.addProperty("url", "http://artist.live-portal.example/gallery/share/" + photo.get("photoId").getAsLong());
                share.addProperty("title", photo.get("shareTitle").getAsString());
                share.addProperty("content", photo.get("shareContent").getAsString());
                share.addProperty("picurl", photo.get("minUrl").getAsString());
                models.add(share);
            }
            JsonObject out = new JsonObject();
            out.add("models", models);
            return ok(out);
        });
        server.http(api + "reportShareResult.action", params -> {
            data().getAsJsonArray("shares").add(record(params, "photoId", "model"));
            return ok(new JsonObject());
        });
        server.http(api + "reportPhoto.action", params -> {
            data().getAsJsonArray("reports").add(record(params, "anchorId", "photoId"));
            return ok(new JsonObject());
        });
        server.http(api + "findHotPhotos.action", params -> {
            JsonObject out = page(byIds(data().getAsJsonArray("hot")), num(params, "pageNo", 1), 30);
            out.addProperty("randomSeed", 7);
            return ok(out);
        });
        server.http(api + "findRecentPhotos.action", params ->
                ok(page(byIds(data().getAsJsonArray("recent")), num(params, "pageNo", 1), 30)));
        // Each photo's image is a plain colour picked by its id's last digit.
        for (Map.Entry<String, JsonElement> anchor : data().getAsJsonObject("anchors").entrySet()) {
            for (JsonElement album : anchor.getValue().getAsJsonObject().getAsJsonArray("albums")) {
                for (JsonElement photo : album.getAsJsonObject().getAsJsonArray("photos")) {
                    long id = photo.getAsJsonObject().get("photoId").getAsLong();
                    server.http("/gallery/img/" + id + ".png", params -> png(64, 48, 0xE0407A + (int) (id % 10) * 0x0A0A0A));
                }
            }
        }
    }

    private JsonObject data() {
        return server.data("gallery");
    }

    /** The anchor himself, logged in: the session's uid is the anchorId, and a token came along. */
    private boolean owner(Map<String, String> params) {
        String token = params.get("token");
        return server.uid() != 0 && server.uid() == num(params, "anchorId", -1) && token != null && !token.isEmpty();
    }

    private JsonArray albums(Map<String, String> params) {
        JsonObject anchors = data().getAsJsonObject("anchors");
        String anchor = String.valueOf(num(params, "anchorId", 0));
        if (!anchors.has(anchor)) {
            JsonObject entry = new JsonObject();
            entry.add("albums", new JsonArray());
            anchors.add(anchor, entry);
        }
        return anchors.getAsJsonObject(anchor).getAsJsonArray("albums");
    }

    private JsonObject album(Map<String, String> params) {
        return find(albums(params), "albumId", num(params, "albumId", 0));
    }

    private JsonObject photo(long photoId) {
        for (Map.Entry<String, JsonElement> anchor : data().getAsJsonObject("anchors").entrySet()) {
            for (JsonElement album : anchor.getValue().getAsJsonObject().getAsJsonArray("albums")) {
                JsonObject photo = find(album.getAsJsonObject().getAsJsonArray("photos"), "photoId", photoId);
                if (photo != null) {
                    return photo;
                }
            }
        }
        return null;
    }

    private JsonObject albumOf(JsonObject photo) {
        for (Map.Entry<String, JsonElement> anchor : data().getAsJsonObject("anchors").entrySet()) {
            for (JsonElement album : anchor.getValue().getAsJsonObject().getAsJsonArray("albums")) {
                if (album.getAsJsonObject().getAsJsonArray("photos").contains(photo)) {
                    return album.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray byIds(JsonArray ids) {
        JsonArray photos = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject photo = photo(id.getAsLong());
            if (photo != null) {
                photos.add(photo);
            }
        }
        return photos;
    }

    private JsonArray praises(int uid) {
        JsonObject all = data().getAsJsonObject("commentPraises");
        if (!all.has(String.valueOf(uid))) {
            all.add(String.valueOf(uid), new JsonArray());
        }
        return all.getAsJsonArray(String.valueOf(uid));
    }

    private static boolean praisedBy(JsonObject photo, int uid) {
        return uid != 0 && photo.has("praisedBy") && photo.getAsJsonArray("praisedBy").contains(new JsonPrimitive(uid));
    }

    private static JsonObject withPhotos(JsonObject album, int photoSize) {
        JsonObject out = album.deepCopy();
        JsonArray photos = album.getAsJsonArray("photos"), some = new JsonArray();
        for (int i = 0; i < Math.min(photoSize, photos.size()); i++) {
            some.add(photos.get(i));
        }
        out.addProperty("totalNum", photos.size());
        if (photos.size() > 0) {
            out.add("cover", photos.get(0));
        }
        out.add("photos", some);
        return out;
    }

    /** A page of photos: isEnd 1 on the last page. */
    private static JsonObject page(JsonArray photos, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(photos.size(), page * size); i++) {
            list.add(photos.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("isEnd", page * size >= photos.size() ? 1 : 0);
        out.addProperty("totalNum", photos.size());
        out.add("photos", list);
        return out;
    }

    private long next(String counter) {
        long id = data().get(counter).getAsLong();
        data().addProperty(counter, id + 1);
        return id;
    }

    private static JsonObject find(JsonArray items, String key, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject record(Map<String, String> params, String... keys) {
        JsonObject record = new JsonObject();
        record.addProperty("uid", server.uid());
        for (String key : keys) {
            record.addProperty(key, params.getOrDefault(key, ""));
        }
        return record;
    }

    private static JsonArray perms() {
        JsonArray perms = new JsonArray();
        perms.add(3);
        perms.add(4);
        return perms;
    }

    static int num(Map<String, String> params, String key, int otherwise) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("errMsg", "");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("errMsg", message);
        return answer;
    }

    /** A plain PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[raw.size() + 64];
            int n = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws java.io.IOException {
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
