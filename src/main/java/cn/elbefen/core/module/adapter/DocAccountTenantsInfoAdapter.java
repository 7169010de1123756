package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DocAccountTenantsInfoAdapter extends TypeAdapter<DocAccountTenantsInfo> {
    @Override
    public void write(JsonWriter jsonWriter, DocAccountTenantsInfo docAccountTenantsInfo) throws IOException {

    }

    /**
     * Always returns a non-null instance. If read throws IOException, IllegalStateException or
     * NumberFormatException, the error is swallowed and the partly filled object comes back. Any
     * other exception still propagates.
     */
    @Override
    public DocAccountTenantsInfo read(JsonReader jsonReader) throws IOException {
        DocAccountTenantsInfo specialtyResultList = new DocAccountTenantsInfo();
        try {
            specialtyResultList.read(jsonReader);
        } catch (IOException io) {
        } catch (IllegalStateException illegalStateException) {
        } catch (NumberFormatException numberFormatException) {
        }
        return specialtyResultList;
    }
}
