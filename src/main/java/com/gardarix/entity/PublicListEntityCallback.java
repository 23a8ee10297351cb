package com.gardarix.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * okhttputils callback that reads the answer body as JSON into a {@link PublicListEntity}.
 */
public abstract class PublicListEntityCallback extends Callback<PublicListEntity> {

    @Override
    public PublicListEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), PublicListEntity.class);
    }
}
