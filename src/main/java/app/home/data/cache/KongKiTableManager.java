/*
 * Keeps a list of entries, each with a function id, name, icon, link, link type, sort id and new
 * flag, in a local table, with a bundled asset file as the fallback. loadKongKi reads the cached
 * rows and maps them with toKongKiItemEntity. When the table is empty, it calls loadDefaultKongKi,
 * which reads default_kongki.json from the app assets, parses it, stores the result through
 * saveKongKi and returns it. Once those rows are stored, a later loadKongKi reads them from the
 * table instead of the asset.
 */
package app.home.data.cache;

import android.text.TextUtils;
import android.util.Log;

import com.alrebex.bao.calreria.home.bean.KongKiItemEntity;
import com.alrebex.bao.storage.greendao.tables.KongKiItem;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.context.AppContextHolder;
import app.log.Logger;
import app.storage.database.helper.CustomerKongKiDao;

/**
 * 项目名称：calreRia
 * 类的功能描述：空客列表管理
 */

public class KongKiTableManager {

    /**
     * 加载默认的空客列表
     *
     * @return
     */
    public static List<KongKiItemEntity> loadDefaultKongKi() {
        String json = readAssetFile("default_kongki.json");
        List<KongKiItemEntity> defaultKongKiItems = parseKongKiJson(json);
        // saveKongKi ignores a null or empty list, so an asset that is missing or cannot be parsed
        // stores nothing, and this method returns null.
        saveKongKi(defaultKongKiItems);
        return defaultKongKiItems;
    }


    public static KongKiItem toKongKiItem(KongKiItemEntity entity) {
        if (entity != null) {
            KongKiItem item = new KongKiItem();
            item.setFuncId(entity.getFuncId());
            item.setFuncName(entity.getFuncName());
            item.setIcon(entity.getIcon());
            item.setLink(entity.getLink());
            item.setLinkType(entity.getLinkType());
            item.setSortId(entity.getSortId());
            item.setIsNew(entity.getIsNew());
            return item;
        }
        return null;
    }

    public static KongKiItemEntity toKongKiItemEntity(KongKiItem item) {
        if (item != null) {
            KongKiItemEntity entity = new KongKiItemEntity();
            entity.setFuncId(item.getFuncId());
            entity.setFuncName(item.getFuncName());
            entity.setIcon(item.getIcon());
            entity.setLink(item.getLink());
            entity.setLinkType(item.getLinkType());
            entity.setSortId(item.getSortId());
            entity.setIsNew(item.getIsNew());
            return entity;
        }
        return null;
    }

    //从数据库中将空客列表的加载出来
    public static List<KongKiItemEntity> loadKongKi() {
        List<KongKiItem> items = CustomerKongKiDao.queryAll(KongKiItem.class);
        if (DataUtils.isListNotEmpty(items)) {
            List<KongKiItemEntity> entities = new ArrayList<>();
            for (KongKiItem item : items) {
                KongKiItemEntity entity = toKongKiItemEntity(item);
                if (entity != null) {
                    entities.add(entity);
                }
            }
            return entities;
        }
        // An empty table falls back to the asset defaults, so unlike the other loaders this one
        // can return the bundled list; it still returns null when the asset cannot be read or
        // parsed.
        return loadDefaultKongKi();
    }

    //读取Asset下面的文件
    public static String readAssetFile(String fileName) {
        //将asset内的json文件，转化为文本字符串
        String fileContent = "";
        try {
            InputStream is = AppContextHolder.getContext().getAssets().open(fileName);
            //创建byte数组
            byte[] buffer = new byte[1024];
            // 将文件中的数据写入到字节数组中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            // Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte file might
            // take reads of 1024, 1024 and 452 bytes. Decoding once after the loop keeps a UTF-8
            // character split across two chunks intact.
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            fileContent = new String(baos.toByteArray(), StandardCharsets.UTF_8);
            is.close();
            baos.flush();
            baos.close();
        } catch (IOException e) {
            // On an I/O error, the message is logged and the initial empty content is returned,
            // which parseKongKiJson turns into null.
            Logger.error("KongKiTableManager", "getLocalJsonFile error: " + e.getLocalizedMessage());
        }
        return fileContent;
    }

    public static void saveKongKi(List<KongKiItemEntity> items) {
        // A null or empty list returns before deleteAll, so any entries already cached are kept.
        if (DataUtils.isListNotEmpty(items)) {
            CustomerKongKiDao.deleteAll(KongKiItem.class, null);
            List<KongKiItem> dbItems = new ArrayList<>();
            for (KongKiItemEntity entity : items) {
                KongKiItem item = toKongKiItem(entity);
                if (item != null) {
                    dbItems.add(item);
                }
            }
            CustomerKongKiDao.insertAll(dbItems, null);
        }
    }

    //解析Json字符串
    public static List<KongKiItemEntity> parseKongKiJson(String json) {
        // Null or empty text returns null at once.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // The text must be a JSON object whose kongki key holds the entry list; its value is
            // taken as text and handed to Gson with a List type token.
            String kongkiArrayStr = obj.getString("kongki");
            List<KongKiItemEntity> items = GsonUtil.jsonToObject(kongkiArrayStr,
                    new TypeToken<List<KongKiItemEntity>>() {
                    }.getType());
            return items;
        } catch (Exception e) {
            Log.e("KongKiTableManager", "Parse default kongki failed: " + e.getLocalizedMessage());
        }
        return null;
    }
}
