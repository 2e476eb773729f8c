package systems.solririx.shared.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

/**
 * The shared JSON mapper, with the java.time types registered.
 */
public class Mapper {
    public static final ObjectMapper mapper = JsonMapper.builder().findAndAddModules().build();
}
