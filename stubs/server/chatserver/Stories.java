/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Stories: upload (pending until an admin approves), a user's stories, delete, admin approval.
 */
package chatserver;

import java.util.ArrayList;
import java.util.List;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Stories {
    private Stories() {
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        r.add("POST", "story", true, q -> {
            int max = st.num("story_max_count");
            long active = st.stories.stream().filter(x -> x.from.equals(q.user.id) && Store.now() - x.date < Store.DAY).count();
            if (max > 0 && active >= max) return obj("operation", "fail", "error", "حداکثر " + max + " استوری مجاز است");
            Store.Item it = st.add(st.stories, q.user.id, null, "story");
            it.path = st.saveUpload(Profiles.needFile(q));
            it.text = q.p("context") == null ? "" : q.p("context");
            it.color = q.p("textColor") == null ? "ffffff" : q.p("textColor").replace("#", "");
            return obj("operation", "success", "storyId", it.id);
        });

        // The user's own stories of the last day, approved or waiting, newest first.
        r.add("GET", "story", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Item it : Profiles.newestFirst(st.stories))
                if (it.from.equals(q.user.id) && Store.now() - it.date < Store.DAY) out.add(view(st, it, q.user));
            return obj("operation", "success", "stories", out);
        });

        // Others see approved stories of the last day; the owner and admins see all of them.
        r.add("GET", "story/{userId}", true, q -> {
            String uid = q.vars.get("userId");
            boolean all = uid.equals(q.user.id) || q.user.admin;
            List<Object> out = new ArrayList<>();
            for (Store.Item it : st.stories)
                if (it.from.equals(uid) && (all || (Boolean.TRUE.equals(it.approved) && Store.now() - it.date < Store.DAY)))
                    out.add(view(st, it, q.user));
            return obj("operation", "success", "stories", out);
        });

        r.add("DELETE", "story", true, q -> {
            String id = q.need("storyId");
            if (!st.stories.removeIf(it -> it.id.equals(id) && (it.from.equals(q.user.id) || q.user.admin)))
                throw Http.fail(404, "story not found");
            return ok();
        });

        // approved=false lists those waiting for a decision.
        r.add("GET", "admin/user/stories", true, q -> {
            Admin.need(q);
            boolean approved = Boolean.TRUE.equals(q.b("approved"));
            List<Store.Item> list = new ArrayList<>();
            for (Store.Item it : Profiles.newestFirst(st.stories))
                if (approved ? Boolean.TRUE.equals(it.approved) : it.approved == null) list.add(it);
            List<Object> out = new ArrayList<>();
            for (Store.Item it : Http.page(list, q.page(), 30)) out.add(view(st, it, q.user));
            return obj("operation", "success", "stories", out);
        });

        r.add("POST", "admin/user/story/approve", true, q -> {
            Admin.need(q);
            String id = q.need("storyId");
            for (Store.Item it : st.stories)
                if (it.id.equals(id)) {
                    it.approved = q.b("approved") == null || q.b("approved");
                    it.date = Store.now(); // the day of showing starts at approval
                    st.notify(it.from, it.approved ? "storyApproved" : "storyUnapproved", q.user.id, "استوری",
                            it.approved ? "استوری شما تایید شد" : "استوری شما تایید نشد");
                    return ok();
                }
            throw Http.fail(404, "story not found");
        });
    }

    /** StoryResponse.Story. */
    static Object view(Store st, Store.Item it, Store.User viewer) {
        Store.User owner = st.user(it.from);
        return obj("_id", it.id, "isApproved", Boolean.TRUE.equals(it.approved), "files", obj("path", it.path),
                "context", it.text, "textColor", it.color, "regDate", Store.fmt(it.date),
                "user", owner == null ? null : st.userView(owner, viewer));
    }
}
