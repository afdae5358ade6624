// Stand-in for the vendor's API server, written from the app's calls: the region list (provinces
// with their cities) from State.provinces.
package stubserver;

public final class RegionApi {
    private RegionApi() {
    }

    public static void register(StubServer s) {
        s.api("/app/division/download/schema.do", body -> s.state().provinces);
    }
}
