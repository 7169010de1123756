package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.VisitRecordCardList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that fills a new VisitRecordCardList straight from the stream.
 */
public class VisitRecordCardListAdapter extends TypeAdapter<VisitRecordCardList> {

    @Override
    public void write(JsonWriter out, VisitRecordCardList value) throws IOException {

    }

    @Override
    public VisitRecordCardList read(JsonReader in) throws IOException {
        VisitRecordCardList result = new VisitRecordCardList();
        // A read, state or number error ends parsing early and is passed on to the caller.
        try {
            result.read(in);
        } catch (IOException | IllegalStateException | NumberFormatException ex) {
            throw ex;
        }
        return result;
    }
}
