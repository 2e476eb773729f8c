/*
 * Boots the Spring Boot application, auto-configuring and scanning for components from this
 * package downward.
 */
package systems.solririx.shared;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WEBApplication {
    public static void main(String[] args) {
        SpringApplication.run(WEBApplication.class, args);
    }
}
