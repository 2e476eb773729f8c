package systems.solririx.shared.controller.items.magic;

import java.io.Serializable;

import lombok.Data;

/**
 * A list query: page, page size and sort.
 */
@Data
public class MagicRequest implements Serializable {
    private Integer page;
    private Integer size;
    private String sort;
}
