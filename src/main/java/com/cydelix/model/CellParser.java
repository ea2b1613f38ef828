/*
 * Walks the modules in order and appends their cells, so the list follows the server's module
 * order. Five types collapse a whole module into one cell; types 10 and 11 keep the full module
 * map, so they can read keys beside cells. Every other type expands to one cell per entry, built
 * by cellOf.
 */
package com.cydelix.model;

import com.cydelix.model.article.ArticleCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a page's "modules" into list cells. Each module is a map with an int "type" and its
 * "cells". The types are the ones ContentGridAdapter registers: 1 topic, 2 header, 3 text, 4 user,
 * 5 reply, 6 accessory, 7 comment, 8 nav icon, 9 four-line icon, 10 row of icons, 11 five icons,
 * 12 banner, 13 gift, 14 article, 15 badge, 16 quote, 17 poll, 18 search, 19 image; and for the
 * other lists 20 message, 21 notify, 22 media, 23 friend, 24 withdraw account, 25 footer, 26 link,
 * 27 video, 28 feed article. Nav, banner and icon-row modules give one cell for the whole module,
 * the others one cell per entry of "cells".
 */
public class CellParser {

    @SuppressWarnings("unchecked")
    public static List<CategoryCell> parse(List<Object> modules) {
        List<CategoryCell> cells = new ArrayList<>();
        // A null module list gives an empty, mutable list instead of null.
        if (modules == null) {
            return cells;
        }
        for (Object m : modules) {
            Map<String, Object> module = (Map<String, Object>) m;
            // type must be a JSON number: Gson's Double is truncated by intValue, so 12.0 becomes
            // 12. A missing type throws NullPointerException.
            int type = ((Number) module.get("type")).intValue();
            List<Object> entries = (List<Object>) module.get("cells");
            // A module without cells still yields one cell for the collapsing types and none for
            // the others.
            if (entries == null) {
                entries = new ArrayList<>();
            }
            switch (type) {
                case 8:
                    cells.add(new NavIconCell(type, entries));
                    break;
                case 9:
                    cells.add(new FourLinesIconCell(type, entries));
                    break;
                case 10:
                    // Types 10 and 11 keep the whole module map, unlike 8, 9 and 12, which keep
                    // only its cells list.
                    cells.add(new HorMultiIconCell(type, module));
                    break;
                case 11:
                    cells.add(new FiveIconCell(type, module));
                    break;
                case 12:
                    cells.add(new HeadlineCell(type, entries));
                    break;
                default:
                    for (Object entry : entries) {
                        // Every entry must be a map, or this cast fails.
                        cells.add(cellOf(type, (Map<String, Object>) entry));
                    }
                    break;
            }
        }
        return cells;
    }

    private static CategoryCell cellOf(int type, Map<String, Object> data) {
        switch (type) {
            case 6:
                return new AccessoryCell(type, data);
            case 7:
                return new CommentCell(type, data);
            case 14:
                return new ArticleCell(type, data);
            // An unknown type also becomes a SimpleCell; if no delegate uses that module type,
            // DelegateManager.getItemViewType throws for it.
            default:
                return new SimpleCell(type, data);
        }
    }
}
