/*
 * Compares the resource ids written in the R source pieces under src/r-pieces with what the
 * runtime Resources resolve. It first walks src/main/res to collect every type/name that res
 * defines. Names come from file names outside values directories and from @+id and name attributes
 * in XML, skipping public.xml. Each R piece is then split by static class, and every int field
 * whose type/name res defines must resolve to that same type and entry name. More than 100 checks
 * must run, including three named ones, so an empty or misread piece fails.
 */
package com.zalvaro.jmm.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every id of the first commit's R pieces that res/ defines names that same type and resource at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {

    /**
     * Matches a nested class header in R.java; the captured group is the resource type.
     */
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)\\s*\\{");
    /**
     * Matches an int field whose value is either hex or a signed decimal.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+);");

    /** What res/ defines, as "type/name" (values and ids written as text, public.xml aside). */
    private static final java.util.Set<String> DEFINED = new java.util.HashSet<>();

    @Test
    public void pinnedIdsKeepTheirTypeAndName() throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/res"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Directory qualifiers are dropped, so drawable-xxhdpi counts as drawable.
                String dir = file.getParent().getFileName().toString().split("-")[0];
                // Strips everything from the first dot, so icon.9.png becomes icon.
                String base = file.getFileName().toString().replaceAll("\\..*", "");
                if (base.equals("public")) {
                    continue;
                }
                // A values file defines many resources, so only the tags inside it count; any
                // other file names one resource by its file name.
                if (!dir.equals("values")) {
                    DEFINED.add(dir + "/" + base);
                }
                if (file.toString().endsWith(".xml")) {
                    // Group 1 is an @+id name. Otherwise group 2 is the tag, group 3 an explicit
                    // type attribute that overrides it, and group 4 the name, with dots turned
                    // into underscores as R field names have them. For example, <style
                    // name="Theme.Jmm"> gives style/Theme_Jmm.
                    Matcher m = Pattern.compile("@\\+id/(\\w+)|<(\\w+)(?: type=\"(\\w+)\")? name=\"([\\w.]+)\"").matcher(Files.readString(file));
                    while (m.find()) {
                        DEFINED.add(m.group(1) != null ? "id/" + m.group(1)
                                : (m.group(3) != null ? m.group(3) : m.group(2)) + "/" + m.group(4).replace('.', '_'));
                    }
                }
            }
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> checked = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/r-pieces"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String name = file.getFileName().toString();
                String text = Files.readString(file);
                if (name.equals("R.java")) {
                    // Splitting on the class headers leaves the preamble in parts[0], so the body
                    // after the i-th header is parts[i].
                    String[] parts = CLASS.split(text);
                    Matcher types = CLASS.matcher(text);
                    for (int i = 1; types.find(); i++) {
                        check(res, types.group(1), parts[i], checked);
                    }
                } else {
                    // For other pieces, the type is the file name without its first two characters
                    // and the five of ".java".
                    check(res, name.substring(2, name.length() - 5), text, checked);
                }
            }
        }
        assertTrue("too few pinned resources found: " + checked.size(), checked.size() > 100);
        assertTrue(checked.contains("anim/rotate") && checked.contains("layout/activity_root")
                && checked.contains("style/Theme.Jmm"));
    }

    private static void check(Resources res, String type, String body, List<String> checked) {
        // Styleable fields are attribute indexes and arrays, not resource ids, so they are
        // skipped.
        if (type.equals("styleable")) {
            return;
        }
        Matcher field = FIELD.matcher(body);
        while (field.find()) {
            String name = field.group(1);
            if (!DEFINED.contains(type + "/" + name)) {
                continue; // res/ does not define it
            }
            // The value is parsed as a long and then narrowed, so hex ids of 0x80000000 or more
            // still fit an int; 0x7f010000, for example, parses to 2130771968.
            int pinned = (int) Long.parseLong(field.group(2).replace("0x", ""), field.group(2).startsWith("0x") ? 16 : 10);
            int found = res.getIdentifier(name, type, "com.zalvaro.jmm");
            String entry = name;
            // Style entries keep dots at run time while R fields use underscores, so a failed
            // lookup retries with dots: Theme_Jmm becomes Theme.Jmm.
            if (found == 0 && type.equals("style")) {
                entry = name.replace('_', '.');
                found = res.getIdentifier(entry, type, "com.zalvaro.jmm");
            }
            // The name must resolve to the pinned id, and the pinned id must resolve back to the
            // same type and entry.
            assertEquals(type + "/" + name, pinned, found);
            assertEquals(type, res.getResourceTypeName(pinned));
            assertEquals(entry, res.getResourceEntryName(pinned));
            // Records the dotted name for styles, which the final assertion expects.
            checked.add(type + "/" + entry);
        }
    }
}
