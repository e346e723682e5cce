;; Throws and catches ring.TooMuchContent, then redefines its getMessage at run time.
(import 'ring.TooMuchContent)

(try
  (throw (TooMuchContent. "request body over 1048576 bytes"))
  (catch TooMuchContent e
    (println "caught:" (.getMessage e))))

;; Binding the var changes getMessage at once, with no reload; nil falls back again.
(alter-var-root #'ring.TooMuchContent/-getMessage
                (constantly (fn [this] (str "redefined: " (class this) " has too much content"))))
(println (.getMessage (TooMuchContent. "request body over 1048576 bytes")))
(alter-var-root #'ring.TooMuchContent/-getMessage (constantly nil))
(println "back:" (.getMessage (TooMuchContent. "request body over 1048576 bytes")))
