package com.gardarix.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * okhttputils callback that reads the answer body as JSON into a {@link TrainEntity}.
 */
public abstract class TrianEntityCallback extends Callback<TrainEntity> {

    @Override
    public TrainEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), TrainEntity.class);
    }
}
