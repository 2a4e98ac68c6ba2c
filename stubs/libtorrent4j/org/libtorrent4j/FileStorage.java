// Stand-in for libtorrent4j (not the library): the files of a torrent, laid end to end.
package org.libtorrent4j;

import java.util.List;

public final class FileStorage {
    private final List<String> paths;
    private final List<Long> sizes;
    private final long[] offsets;

    FileStorage(List<String> paths, List<Long> sizes) {
        this.paths = paths;
        this.sizes = sizes;
        offsets = new long[sizes.size() + 1];
        for (int i = 0; i < sizes.size(); i++) offsets[i + 1] = offsets[i] + sizes.get(i);
    }

    public int numFiles() {
        return paths.size();
    }

    public String filePath(int index) {
        return paths.get(index);
    }

    public String fileName(int index) {
        String p = paths.get(index);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public long fileSize(int index) {
        return sizes.get(index);
    }

    public long fileOffset(int index) {
        return offsets[index];
    }

    public long totalSize() {
        return offsets[offsets.length - 1];
    }
}
