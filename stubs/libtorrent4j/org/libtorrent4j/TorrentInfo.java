// Stand-in for libtorrent4j (not the library): a parsed .torrent (name, piece size, files, info hash).
package org.libtorrent4j;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class TorrentInfo {
    private final byte[] bytes;
    private final String name;
    private final int pieceLength;
    private final FileStorage files;
    private final Sha1Hash infoHash;

    @SuppressWarnings("unchecked")
    public TorrentInfo(byte[] bytes) {
        this.bytes = bytes.clone();
        Bencode parser = Bencode.parser(bytes);
        Map<String, Object> root = (Map<String, Object>) parser.decode();
        Map<String, Object> info = (Map<String, Object>) root.get("info");
        if (info == null) throw new IllegalArgumentException("no info dictionary");
        try {
            infoHash = Sha1Hash.of(MessageDigest.getInstance("SHA-1")
                    .digest(Arrays.copyOfRange(bytes, parser.infoStart, parser.infoEnd)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        name = Bencode.str(info.get("name"));
        // Missing or non-integer "piece length" or "length" keys surface here as
        // NullPointerException or ClassCastException, whereas libtorrent4j reports a bad torrent
        // as IllegalArgumentException.
        pieceLength = ((Long) info.get("piece length")).intValue();
        List<String> paths = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        List<Object> list = (List<Object>) info.get("files");
        if (list == null) {
            paths.add(name);
            sizes.add((Long) info.get("length"));
        } else {
            for (Object o : list) {
                Map<String, Object> f = (Map<String, Object>) o;
                StringBuilder path = new StringBuilder(name);
                for (Object part : (List<Object>) f.get("path")) path.append('/').append(Bencode.str(part));
                paths.add(path.toString());
                sizes.add((Long) f.get("length"));
            }
        }
        files = new FileStorage(paths, sizes);
    }

    public TorrentInfo(File file) throws IOException {
        this(Files.readAllBytes(file.toPath()));
    }

    public static TorrentInfo bdecode(byte[] data) {
        return new TorrentInfo(data);
    }

    public String name() {
        return name;
    }

    public int pieceLength() {
        return pieceLength;
    }

    public int numPieces() {
        return (int) ((files.totalSize() + pieceLength - 1) / pieceLength);
    }

    public int pieceSize(int index) {
        return (int) Math.min(pieceLength, files.totalSize() - (long) index * pieceLength);
    }

    public long totalSize() {
        return files.totalSize();
    }

    public int numFiles() {
        return files.numFiles();
    }

    public FileStorage files() {
        return files;
    }

    public Sha1Hash infoHash() {
        return infoHash;
    }

    public byte[] bencode() {
        return bytes.clone();
    }

    public boolean isValid() {
        return true;
    }
}
