// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Reads the recognition service's answer
// (ResultResponseDTO: text lines) into an IdCardInfo for the side asked for: the front must show the
// configured name and ID number, the back a validity period; otherwise the matching error code.
package app.ocr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanmerel.ocr.dto.IdCardInfo;
import com.lanmerel.ocr.dto.RecognizeConfig;
import com.lanmerel.ocr.dto.ResultResponseDTO;
import com.lanmerel.ocr.interfaces.ResultCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ocr.engine.core.callback.RecognizeCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OcrResponseCallback implements Callback {
    private static final Pattern PERIOD = Pattern.compile("(\\d{4}\\.\\d{2}\\.\\d{2})\\s*-\\s*(\\d{4}\\.\\d{2}\\.\\d{2}|长期)");

    private final RecognizeCallback<IdCardInfo> callback;
    private final Gson gson;
    private final RecognizeConfig config;

    public OcrResponseCallback(RecognizeCallback<IdCardInfo> callback, Gson gson, RecognizeConfig config) {
        this.callback = callback;
        this.gson = gson;
        this.config = config;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String raw = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            callback.onFailure("HTTP " + response.code());
            return;
        }
        ResultResponseDTO dto;
        try {
            dto = gson.fromJson(raw, ResultResponseDTO.class);
        } catch (JsonParseException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        IdCardInfo info = new IdCardInfo();
        info.setFront(config.getFaceType() == 1);
        info.setAllInfo(raw);
        List<String> lines = new ArrayList<>();
        if (dto != null && dto.getResults() != null) {
            for (List<ResultResponseDTO.ResultsBean> block : dto.getResults()) {
                for (ResultResponseDTO.ResultsBean line : block) {
                    if (line.getText() != null) {
                        lines.add(line.getText().replace(" ", ""));
                    }
                }
            }
        }
        String all = String.join("\n", lines);
        if (lines.isEmpty()) {
            fail(info, ResultCode.ERR_EMPTY_CONTENT);
        } else if (info.isFront()) {
            if (config.getName() == null || config.getIdNum() == null) {
                fail(info, ResultCode.ERR_NO_INPUT_ID_CONFIG);
            } else if (!all.toUpperCase().contains(config.getIdNum().toUpperCase())) {
                fail(info, ResultCode.ERR_NO_ID_NUM);
            } else if (!all.contains(config.getName())) {
                fail(info, ResultCode.ERR_NO_NAME);
            } else {
                info.setName(config.getName());
                info.setIdNum(config.getIdNum().toUpperCase());
                info.setSuccess(true);
            }
        } else {
            Matcher m = PERIOD.matcher(all);
            if (m.find()) {
                info.setLimitDateStart(m.group(1));
                info.setLimitDateEnd(m.group(2));
                info.setSuccess(true);
            } else {
                fail(info, ResultCode.ERR_NO_EFFECTIVE_DATE);
            }
        }
        callback.onSuccess(info);
    }

    private static void fail(IdCardInfo info, ResultCode code) {
        info.setSuccess(false);
        info.setErrCode(code);
        info.setErrMsg(code.msg);
    }
}
