package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop server stand-in's content methods (see ShopServer), seeded from data/content.json:
 * content.page (id) gives a page ({title, modules}); content.article (id) an article ({title,
 * content}); content.collect (url) records a collect; content.comment (id, content, nickname) adds
 * a comment to the page id.
 */
public class ContentApi {
    private final Map<String, Object> pages;
    private final Map<String, Object> articles;
    /** The urls collected, in order. */
    public final List<String> collects = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ContentApi(ShopServer server) {
        Map<String, Object> seed = server.seed("content.json");
        pages = (Map<String, Object>) seed.get("pages");
        articles = (Map<String, Object>) seed.get("articles");
        server.method("content.page", p -> find(pages, p.get("id")));
        server.method("content.article", p -> find(articles, p.get("id")));
        server.method("content.collect", this::collect);
        server.method("content.comment", this::comment);
    }

    private synchronized Object find(Map<String, Object> in, String id) throws ShopServer.ApiException {
        Object found = id == null ? null : in.get(id);
        if (found == null) {
            throw new ShopServer.ApiException("404", "没有该内容：" + id);
        }
        return found;
    }

    private synchronized Object collect(Map<String, String> p) throws ShopServer.ApiException {
        String url = p.get("url");
        if (url == null || url.isEmpty()) {
            throw new ShopServer.ApiException("1", "缺少收藏的链接");
        }
        collects.add(url);
        Map<String, Object> result = new HashMap<>();
        result.put("url", url);
        return result;
    }

    /** Adds the comment to the page's first comment module (type 7), made if missing. */
    @SuppressWarnings("unchecked")
    private synchronized Object comment(Map<String, String> p) throws ShopServer.ApiException {
        Map<String, Object> page = (Map<String, Object>) find(pages, p.get("id"));
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ShopServer.ApiException("1", "评论内容不能为空");
        }
        List<Object> modules = (List<Object>) page.get("modules");
        Map<String, Object> comments = null;
        for (Object m : modules) {
            if (((Number) ((Map<String, Object>) m).get("type")).intValue() == 7) {
                comments = (Map<String, Object>) m;
                break;
            }
        }
        if (comments == null) {
            comments = new HashMap<>();
            comments.put("type", 7);
            comments.put("cells", new ArrayList<>());
            modules.add(0, comments);
        }
        Map<String, Object> comment = new HashMap<>();
        comment.put("nickname", p.getOrDefault("nickname", "游客"));
        comment.put("content", content);
        comment.put("rt", String.valueOf(System.currentTimeMillis() / 1000));
        ((List<Object>) comments.get("cells")).add(comment);
        return comment;
    }
}
