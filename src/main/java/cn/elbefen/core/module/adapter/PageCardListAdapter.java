package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.PageCardList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads only. Errors are handled as in the read method below.
 */
public class PageCardListAdapter  extends TypeAdapter<PageCardList> {

    @Override
    public void write(JsonWriter jsonWriter, PageCardList pageCardList) throws IOException {

    }

    /**
     * Never returns null. An IOException, IllegalStateException or NumberFormatException during
     * read is swallowed, and whatever was filled so far is returned.
     */
    @Override
    public PageCardList read(JsonReader jsonReader) throws IOException {
        PageCardList specialtyResultList = new PageCardList();
        try {
            specialtyResultList.read(jsonReader);
        } catch (IOException io) {
        } catch (IllegalStateException illegalStateException) {
        } catch (NumberFormatException numberFormatException) {
        }
        return specialtyResultList;
    }
}
