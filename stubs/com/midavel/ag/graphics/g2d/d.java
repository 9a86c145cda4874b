// Stand-in for the engine's TextureAtlas: reads the plain-text pack file (page image, then "name index x y width height" lines).
package com.midavel.ag.graphics.g2d;

import com.midavel.ag.FileHandle;
import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<h> regions = new ArrayList<>();

    public d(FileHandle pack) {
        String[] lines = pack.e().trim().split("\\s*\n\\s*");
        // All regions share this one page; the engine's atlas can hold several pages.
        com.midavel.ag.graphics.f page = new com.midavel.ag.graphics.f(pack.sibling(lines[0]));
        for (int n = 1; n < lines.length; n++) {
            String[] p = lines[n].split("\\s+");
            h region = new h(page, Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]),
                    Integer.parseInt(p[5]));
            region.name = p[0];
            region.index = Integer.parseInt(p[1]);
            regions.add(region);
        }
    }

    public h a(String name) {
        for (h region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    /** Copies of the regions of that name, by index. */
    public List b(String name) {
        List<h> found = new ArrayList<>();
        for (h region : regions) {
            if (region.name.equals(name)) {
                found.add(new h(region));
            }
        }
        found.sort((x, y) -> x.index - y.index);
        return found;
    }
}
