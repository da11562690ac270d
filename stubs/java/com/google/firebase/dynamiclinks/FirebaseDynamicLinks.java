package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Firebase Dynamic Links client, whose work needs Google Play services and
 * Firebase's link service. It shortens and resolves links in memory and returns real Play
 * services Tasks: a short link is the domain prefix and a code made from the link, and resolving
 * it gives back that link; a long link (prefix/?link=deep link) gives its deep link.
 */
public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private final Map<String, Uri> linksByShortLink = new ConcurrentHashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    Task<ShortDynamicLink> shorten(String domainUriPrefix, Uri link) {
        if (domainUriPrefix == null || link == null) {
            return Tasks.forException(new IllegalArgumentException("Missing domain or link"));
        }
        String code = Integer.toString(link.toString().hashCode() & Integer.MAX_VALUE, 36);
        Uri shortLink = Uri.parse(domainUriPrefix + "/" + code);
        linksByShortLink.put(shortLink.toString(), link);
        return Tasks.forResult(() -> shortLink);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        // Only links shortened by this instance resolve, unlike Firebase, which resolves them
        // through its service.
        Uri link = linksByShortLink.get(data.toString());
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        if (link == null && deepLink != null) {
            link = Uri.parse(deepLink);
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
