package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop server stand-in's share methods (see ShopServer): share.appLink answers the link that
 * sharing the app hands out (seeded from data/share.json); post.create stores a post in memory and
 * refuses an empty text.
 */
public class ShareApi {

    public final List<Map<String, Object>> posts = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    public ShareApi(ShopServer server) {
        final Map<String, Object> seed = server.seed("share.json");
        server.method("share.appLink", new ShopServer.Method() {
            @Override
            public Object call(Map<String, String> params) {
                return seed.get("app_link");
            }
        });
        server.method("post.create", new ShopServer.Method() {
            @Override
            public Object call(Map<String, String> params) throws ShopServer.ApiException {
                String content = params.get("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new ShopServer.ApiException("1", "内容不能为空");
                }
                String images = params.get("images");
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("post_id", String.valueOf(posts.size() + 1));
                post.put("content", content);
                post.put("images", images == null || images.isEmpty() ? new ArrayList<String>() : Arrays.asList(images.split(",")));
                post.put("page_url", params.get("page_url"));
                posts.add(post);
                return post;
            }
        });
    }
}
