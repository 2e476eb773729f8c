package systems.solririx.shared;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WEBApplication {
    public static void main(String[] args) {
        // Command-line arguments are not passed on, so their property overrides are ignored.
        SpringApplication.run(WEBApplication.class);
    }
}
