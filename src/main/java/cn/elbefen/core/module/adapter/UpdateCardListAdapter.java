package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.UpdateCardList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that fills a new UpdateCardList straight from the stream.
 */
public class UpdateCardListAdapter extends TypeAdapter<UpdateCardList> {

    @Override
    public void write(JsonWriter out, UpdateCardList value) throws IOException {

    }

    @Override
    public UpdateCardList read(JsonReader in) throws IOException {
        UpdateCardList result = new UpdateCardList();
        // A read, state or number error ends parsing early and is passed on to the caller.
        try {
            result.read(in);
        } catch (IOException | IllegalStateException | NumberFormatException ex) {
            throw ex;
        }
        return result;
    }
}
