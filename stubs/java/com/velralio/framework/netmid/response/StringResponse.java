package com.velralio.framework.netmid.response;

/**
 * Stand-in for the maker's network framework: a reply's body as text. toString() gives the same
 * text, which some callers parse.
 */
public class StringResponse implements IResponse<Object> {

    private final String content;

    public StringResponse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
