/*
 * Reads a JSON array of card objects into a CardInfoList, handing each element to CardInfo.read;
 * the @JsonAdapter tag makes Gson use UpdateCardListAdapter for this type.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.adapter.UpdateCardListAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

@JsonAdapter(UpdateCardListAdapter.class)
public class UpdateCardList {
    public CardInfoList data = new CardInfoList();

    /**
     * Appends rather than replaces, so calling read twice keeps the first array's cards.
     */
    public void read(JsonReader jsonReader) throws IOException,IllegalStateException, NumberFormatException{
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {

            CardInfo cardInfo = new CardInfo();
            cardInfo.read(jsonReader);

            data.add(cardInfo);
        }
        jsonReader.endArray();
    }
}
