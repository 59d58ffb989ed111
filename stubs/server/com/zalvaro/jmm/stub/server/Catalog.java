// Stand-in for the app's API server (https://api.app.example/), which can't be had here.
// The drama catalogue it serves, read from /catalog.json on the class path (stubs/data).
package com.zalvaro.jmm.stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/** Categories and dramas; read-only once loaded. */
final class Catalog {

    record Category(int id, String name) {}

    /** points > 0 means locked until bought (or the user is VIP); playMode 1 also offers an ad unlock. */
    record Episode(int id, int index, int points, int playMode, int duration, String url) {}

    /** status 0 = still updating, 1 = finished. */
    record Drama(int id, int categoryId, String title, String intro, List<String> labels, String coverPath,
                 int status, int playNum, int favoriteNum, List<Episode> episodes) {}

    private record Data(List<Category> categories, List<Drama> dramas) {}

    final List<Category> categories;
    final List<Drama> dramas;

    private Catalog(Data data) {
        this.categories = List.copyOf(data.categories());
        this.dramas = List.copyOf(data.dramas());
    }

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog.json")) {
            if (in == null) throw new IllegalStateException("catalog.json is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(new Gson().fromJson(reader, Data.class));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Drama drama(int id) {
        for (Drama d : dramas) if (d.id() == id) return d;
        throw new ApiServer.ApiError(50501, "短剧不存在");
    }

    Episode episode(Drama drama, int episodeId) {
        for (Episode e : drama.episodes()) if (e.id() == episodeId) return e;
        throw new ApiServer.ApiError(50502, "剧集不存在");
    }

    /** categoryId null, -1 (home) or -2 (feed) means every category; a keyword matches title, intro or labels. */
    List<Drama> search(Integer categoryId, String keyword) {
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        return dramas.stream()
                .filter(d -> categoryId == null || categoryId < 0 || d.categoryId() == categoryId)
                .filter(d -> kw.isEmpty() || (d.title() + " " + d.intro() + " " + String.join(" ", d.labels()))
                        .toLowerCase(Locale.ROOT).contains(kw))
                .toList();
    }

    /** Most played first. */
    List<Drama> hot(int limit) {
        return dramas.stream().sorted((a, b) -> Integer.compare(b.playNum(), a.playNum())).limit(limit).toList();
    }
}
