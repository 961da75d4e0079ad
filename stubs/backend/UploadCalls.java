package backend;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The upload service: uploadImage and uploadMessagePic keep one file and answer
 * "Success###name"; uploadMultiFile and uploadContracts keep every file and answer
 * "Success####a##b".
 */
final class UploadCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.upload("uploadImage", UploadCalls::single);
        backend.upload("uploadMessagePic", UploadCalls::single);
        backend.upload("uploadMultiFile", UploadCalls::multiple);
        backend.upload("uploadContracts", UploadCalls::multiple);
    }

    private static String single(Store store, Map<String, String> fields, List<Backend.FilePart> files) {
        if (files.isEmpty()) {
            return "No file was sent.";
        }
        return "Success###" + Backend.keepFile(folder(fields), fields.getOrDefault("Id", ""), files.get(0));
    }

    private static String multiple(Store store, Map<String, String> fields, List<Backend.FilePart> files) {
        if (files.isEmpty()) {
            return "No file was sent.";
        }
        StringBuilder names = new StringBuilder("Success###");
        for (Backend.FilePart file : files) {
            names.append("#").append(Backend.keepFile(folder(fields), fields.getOrDefault("Id", ""), file)).append("#");
        }
        return names.substring(0, names.length() - 1);
    }

    private static String folder(Map<String, String> fields) {
        return fields.getOrDefault("FolderName", "Other") + (fields.containsKey("AlbumId") ? "/" + fields.get("AlbumId") : "");
    }
}
