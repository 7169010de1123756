/*
 * Parses one paged result, a JSON object with totalCount and resultList, into a count and a list
 * of CardInfo. The @JsonAdapter annotation makes Gson use PageCardListAdapter for this type. read
 * walks the object itself, creating a fresh CardInfo for each array element and letting
 * CardInfo.read consume that element.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.adapter.PageCardListAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

@JsonAdapter(PageCardListAdapter.class)
public class PageCardList {
    public CardInfoList resultList = new CardInfoList();
    /**
     * Stays 0 when the key is missing, null or not an int; it is read independently of how many
     * entries resultList receives.
     */
    public int totalCount = 0;

    public void read(JsonReader reader)
            throws IOException,
            IllegalStateException,
            NumberFormatException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("totalCount".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        totalCount = reader.nextInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("resultList".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    // There is no try/catch here, so an element that is not an object, such as a
                    // JSON null or a string, makes CardInfo.read throw and abandons the whole
                    // page.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.read(reader);
                        resultList.add(cardInfo);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
