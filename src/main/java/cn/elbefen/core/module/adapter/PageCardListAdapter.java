/*
 * Gson TypeAdapter for PageCardList: read builds an empty list object, lets it fill itself from
 * the reader, and wraps token-type and number-format errors as JsonSyntaxException.
 */
package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.PageCardList;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PageCardListAdapter  extends TypeAdapter<PageCardList> {

    @Override
    public void write(JsonWriter jsonWriter, PageCardList pageCardList) throws IOException {

    }

    /**
     * Returns the list when parsing succeeds. IOException is rethrown, and IllegalStateException
     * and NumberFormatException are rethrown as JsonSyntaxException.
     */
    @Override
    public PageCardList read(JsonReader jsonReader) throws IOException {
        PageCardList pageCardList = new PageCardList();
        try {
            // Any exception other than the three caught below propagates unchanged.
            pageCardList.read(jsonReader);
        } catch (IOException io) {
            throw io;
        } catch (IllegalStateException illegalStateException) {
            throw new JsonSyntaxException(illegalStateException);
        } catch (NumberFormatException numberFormatException) {
            // Raised, for example, when nextInt meets a value such as 1.5 or a non-numeric string.
            throw new JsonSyntaxException(numberFormatException);
        }
        return pageCardList;
    }
}
