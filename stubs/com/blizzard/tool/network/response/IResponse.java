// Stand-in for com.blizzard.tool's network callback: the reply read into T, or the failure.
package com.blizzard.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
