package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop server stand-in's user, category and search methods (see ShopServer), seeded from
 * data/user.json: user.modifyInfo, multishop.categoryPage, multishop.categoryByIndustry, search.
 */
@SuppressWarnings("unchecked")
public class UserApi {
    private final Map<String, Object> seed;

    public UserApi(ShopServer server) {
        seed = server.seed("user.json");
        server.method("user.modifyInfo", this::modifyInfo);
        server.method("multishop.categoryPage", params -> seed.get("categoryPage"));
        server.method("multishop.categoryByIndustry", this::categoryByIndustry);
        server.method("search", this::search);
    }

    /** The stored user with this uid, or null. */
    public synchronized Map<String, Object> user(String uid) {
        for (Object o : (List<Object>) seed.get("users")) {
            Map<String, Object> user = (Map<String, Object>) o;
            if (user.get("uid").equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private synchronized Object modifyInfo(Map<String, String> params) throws ShopServer.ApiException {
        Map<String, Object> user = user(params.get("uid"));
        if (user == null || !user.get("token").equals(params.get("token"))) {
            throw new ShopServer.ApiException("1001", "登录已失效，请重新登录");
        }
        for (String key : new String[]{"nickname", "sex"}) {
            if (params.containsKey(key)) {
                user.put(key, params.get(key));
            }
        }
        return new HashMap<>(user);
    }

    private Object categoryByIndustry(Map<String, String> params) throws ShopServer.ApiException {
        Object cells = ((Map<String, Object>) seed.get("categoryCells")).get(params.get("industry_id"));
        if (cells == null) {
            throw new ShopServer.ApiException("2001", "分类不存在");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("industry_id", params.get("industry_id"));
        data.put("cells", cells);
        return data;
    }

    private Object search(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        List<Object> found = new ArrayList<>();
        for (Object o : (List<Object>) seed.get("searchable")) {
            Map<String, Object> cell = (Map<String, Object>) o;
            if (!keyword.isEmpty() && (String.valueOf(cell.get("title")) + cell.get("text")).contains(keyword)) {
                found.add(cell);
            }
        }
        Map<String, Object> module = new HashMap<>();
        module.put("type", 18);
        module.put("cells", found);
        Map<String, Object> page = new HashMap<>();
        page.put("title", "搜索结果");
        page.put("modules", List.of(module));
        return page;
    }
}
