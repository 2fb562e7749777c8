// Stand-in for the app's servers: the GraphQL endpoint, run by graphql-java on a schema written from the app's queries.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class GraphQLService {

    private final GraphQL graphQL;
    private final Map<String, Map<String, Object>> byUuid = new HashMap<>();
    private final List<Map<String, Object>> articles, series, discover = new ArrayList<>(), live = new ArrayList<>();

    GraphQLService(String sdl, JsonObject json, String base) {
        Map<String, Object> data = StubServer.GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        articles = (List<Map<String, Object>>) data.get("articles");
        series = (List<Map<String, Object>>) data.get("series");
        for (Map<String, Object> a : articles) index(a, "Article");
        for (Map<String, Object> v : (List<Map<String, Object>>) data.get("videos")) index(v, "Video");
        for (Map<String, Object> r : (List<Map<String, Object>>) data.get("recommendations")) index(r, "RecommendationItem");
        for (Object id : (List<Object>) data.get("discover")) discover.add(byUuid.get(id));
        for (Map<String, Object> l : (List<Map<String, Object>>) data.get("live")) {
            Map<String, Object> item = new HashMap<>(byUuid.get(l.get("ref")));
            if (l.containsKey("liveFragments")) item.put("liveFragments", l.get("liveFragments"));
            live.add(item);
        }
        for (Map<String, Object> s : series) {
            for (Map<String, Object> pod : (List<Map<String, Object>>) s.get("podcastItems")) {
                pod.put("parentSerie", s);
                String title = (String) ((Map<String, Object>) pod.get("title")).get("leafTitle");
                pod.put("urlPodcast", base + "tts/speak?text=" + URLEncoder.encode(title, StandardCharsets.UTF_8));
            }
        }

        TypeResolver byKind = env -> env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("kind"));
        DataFetcher<Object> podcastItems = env -> limit((List<Object>) ((Map<String, Object>) env.getSource()).get("podcastItems"), env.getArgument("limit"));
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t
                        .dataFetcher("discover", env -> discover)
                        .dataFetcher("article", env -> byUuid.get(env.<String>getArgument("uuid")))
                        .dataFetcher("getLastNtp", env -> limit(articles.stream().filter(a -> Boolean.TRUE.equals(a.get("ntp"))).toList(), env.getArgument("limit")))
                        .dataFetcher("liveHP", env -> live)
                        .dataFetcher("mostReadArticle", env -> limit(articles.stream().filter(a -> ((Number) a.get("reads")).intValue() > 0)
                                .sorted((a, b) -> Double.compare(((Number) b.get("reads")).doubleValue(), ((Number) a.get("reads")).doubleValue())).toList(), env.getArgument("limit")))
                        .dataFetcher("rubricheNew", env -> {
                            String tipo = env.getArgument("tipo");
                            List<Map<String, Object>> items = series.stream().filter(s -> tipo == null || tipo.equals(s.get("tipo"))).toList();
                            return Map.of("hasNext", false, "items", items);
                        })
                        .dataFetcher("seriePodcast", env -> series.stream().filter(s -> s.get("uuid").equals(env.getArgument("uuid"))).findFirst().orElse(null)))
                .type("DiscoverItem", t -> t.typeResolver(byKind))
                .type("LiveHPCom", t -> t.typeResolver(byKind))
                .type("Serie", t -> t.dataFetcher("podcastItems", podcastItems))
                .type("RubricaNew", t -> t.dataFetcher("podcastItems", podcastItems))
                .type("Article", t -> t.dataFetcher("liveFragments", env -> {
                    List<Map<String, Object>> all = (List<Map<String, Object>>) ((Map<String, Object>) env.getSource()).get("liveFragments");
                    if (all == null) return null;
                    String after = env.getArgument("afterId");
                    int from = 0;
                    for (int i = 0; after != null && i < all.size(); i++) if (after.equals(all.get(i).get("id"))) from = i + 1;
                    return limit(all.subList(from, all.size()), env.getArgument("limit"));
                }))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    private void index(Map<String, Object> item, String kind) {
        item.put("kind", kind);
        byUuid.put((String) item.get("uuid"), item);
    }

    private static <T> List<T> limit(List<T> list, Integer limit) {
        return limit == null || limit >= list.size() ? list : list.subList(0, Math.max(limit, 0));
    }

    /** Runs one POSTed request {operationName, variables, query} and gives the JSON answer {data, errors}. */
    String execute(String body) {
        Map<String, Object> req = StubServer.GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
        Map<String, Object> vars = req.get("variables") instanceof Map ? (Map<String, Object>) req.get("variables") : Map.of();
        ExecutionInput in = ExecutionInput.newExecutionInput().query((String) req.get("query"))
                .operationName((String) req.get("operationName")).variables(vars).build();
        return StubServer.GSON.toJson(graphQL.execute(in).toSpecification());
    }
}
