/*
 * Makes an OkHttp Cookie storable through Java serialization: writeObject writes its fields one by
 * one, and readObject rebuilds a Cookie from them. Both Cookie fields are transient, so default
 * serialization writes neither. getCookies returns the rebuilt cookie after deserialization and
 * the wrapped one before it.
 */
package com.evvaren.housekeeper.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {

    //不要序列化cookie
    private transient Cookie clientCookies;
    /**
     * Set only by the constructor. After deserialization it stays null, because the constructor of
     * a Serializable class is not run then and readObject cannot assign a final field.
     */
    private final transient Cookie cookies;


    public OkHttpCookies(Cookie cookie) {
        this.cookies = cookie;
    }


    /**
     * Prefers clientCookies, which only readObject fills, and falls back to the wrapped cookie.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }

        return bestCookies;
    }


    /**
     * The field order here must match readObject exactly. An instance rebuilt by readObject is
     * written from the rebuilt cookie, because the cookies field is null there.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie cookies = getCookies();
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * Reads the fields in the same order writeObject wrote them. hostOnly chooses hostOnlyDomain
     * over domain so the rebuilt cookie keeps its host-only flag. secure and httpOnly are applied
     * only when true.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();

    }

}
