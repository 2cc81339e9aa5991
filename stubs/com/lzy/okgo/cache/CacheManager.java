// Stand-in for okgo's response cache (okgo is not served): keeps reply bodies by cache key in memory and,
// once OkGo.init has given it a directory, on disk, so REQUEST_FAILED_READ_CACHE can answer from them.
package com.lzy.okgo.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    /** One stored reply. */
    public static class Entry {
        public final long time;
        public final String contentType;
        public final byte[] body;

        Entry(long time, String contentType, byte[] body) {
            this.time = time;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Map<String, Entry> memory = new HashMap<>();
    private File dir;

    /** Keeps entries in dir from now on; entries held for another directory are dropped. */
    public synchronized void setDirectory(File dir) {
        if (dir == null ? this.dir != null : !dir.equals(this.dir)) memory.clear();
        this.dir = dir;
        if (dir != null) dir.mkdirs();
    }

    public synchronized void put(String key, String contentType, byte[] body) {
        Entry entry = new Entry(System.currentTimeMillis(), contentType == null ? "" : contentType, body);
        memory.put(key, entry);
        if (dir == null) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(entry.time);
            out.writeUTF(entry.contentType);
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param cacheTime lifetime in ms; -1 (or any value below 1) keeps entries for ever
     * @return the entry, or null when there is none or it has expired
     */
    public synchronized Entry get(String key, long cacheTime) {
        Entry entry = memory.get(key);
        if (entry == null && dir != null) {
            File f = file(key);
            if (f.isFile()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                    long time = in.readLong();
                    String type = in.readUTF();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    entry = new Entry(time, type, body);
                    memory.put(key, entry);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (entry != null && cacheTime > 0 && System.currentTimeMillis() - entry.time > cacheTime) {
            return null;
        }
        return entry;
    }

    private File file(String key) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return new File(dir, sb.toString());
        } catch (Exception e) {
            return new File(dir, Integer.toHexString(key.hashCode()));
        }
    }
}
